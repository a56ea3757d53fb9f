package caldanix.ui

import app.data.ErrorMessage
import kz.soldanor.trinity.caldanix.model.CaldaNix

/**
 * Each screen update is either a search with its parameters or an error message.
 */
sealed class CaldaNixState {

    data class Search(val searchParams: CaldaNix) : CaldaNixState()

    data class ShowMessage(val errorMessage: ErrorMessage) : CaldaNixState()

}
