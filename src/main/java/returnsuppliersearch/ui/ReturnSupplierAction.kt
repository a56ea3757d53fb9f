/*
 * Results of the return-supplier search screen: run a search with given parameters, or show an
 * error message.
 */
package returnsuppliersearch.ui

import app.data.ErrorMessage
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch

sealed class ReturnSupplierAction {

    data class Search(val searchParams: ReturnSupplierSearch) : ReturnSupplierAction()

    data class ShowMessage(
            val errorMessage: ErrorMessage
    ) : ReturnSupplierAction()
}
