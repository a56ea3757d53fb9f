/*
 * Closed set of outcomes the search screen reacts to: run a search or show an error.
 */
package acceptance.ui2

import app.data.ErrorMessage
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

sealed class SearchUiState {
    data class Search(val searchParams: AcceptanceSearch):SearchUiState()
    data class ShowMessage(val errorMessage: ErrorMessage):SearchUiState()
}
