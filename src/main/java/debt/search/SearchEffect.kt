/*
 * Outcomes of a debt search, each mapped by the dialog to a result callback, a not-found label or
 * an error.
 */
package debt.search

import app.data.ErrorMessage
import app.debt.model.DebtSearch

sealed class SearchEffect {
    data class Search(val searchParam: DebtSearch) : SearchEffect()
    object NotFound : SearchEffect()
    data class ShowErrorMessage(val errorMessage: ErrorMessage) : SearchEffect()
}
