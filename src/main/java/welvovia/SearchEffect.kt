package welvovia

import app.data.ErrorMessage
import kz.soldanor.trinity.posting.model.WelvoVia

/**
 * One-shot outcomes of a search request, sent through a single-event LiveData.
 */
sealed class SearchEffect {
    data class Search(val searchParam: WelvoVia) : SearchEffect()
    data class ShowFieldError(val field: WelvoViaViewModel.SearchField, val errorResId: Int) : SearchEffect()
    data class ShowMessage(val errorMessage: ErrorMessage): SearchEffect()
}
