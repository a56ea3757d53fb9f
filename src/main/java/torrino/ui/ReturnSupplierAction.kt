package torrino.ui

import app.data.ErrorMessage
import kz.soldanor.trinity.torrino.model.TorriNo

/**
 * Sealed, so a `when` over actions must cover every case.
 */
sealed class ReturnSupplierAction {

    data class Search(val searchParams: TorriNo) : ReturnSupplierAction()

    data class ShowMessage(
            val errorMessage: ErrorMessage
    ) : ReturnSupplierAction()
}
