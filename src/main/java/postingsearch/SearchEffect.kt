/*
 * Outcomes of a posting search: proceed with the final parameters, mark one amount field with a
 * string resource, or show a general message.
 */
package postingsearch

import app.data.ErrorMessage
import kz.soldanor.trinity.posting.model.PostingSearch

sealed class SearchEffect {
    data class Search(val searchParam: PostingSearch) : SearchEffect()
    data class ShowFieldError(val field: PostingSearchViewModel.SearchField, val errorResId: Int) : SearchEffect()
    data class ShowMessage(val errorMessage: ErrorMessage): SearchEffect()
}
