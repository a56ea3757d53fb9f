/*
 * Events the sale-history search view model sends to its view: run a search, flag a field, show a
 * message, or reset to idle.
 */
package salehistory

import app.data.ErrorMessage
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch

sealed class SearchEvent {

    data class Search(val searchParams: SaleHistorySearch) : SearchEvent()

    data class ShowFieldError(val field: SaleHistorySearchViewModel.Field, val errorResId: Int) : SearchEvent()

    data class ShowMessage(val errorMessage: ErrorMessage) : SearchEvent()

    object Idle : SearchEvent()
}
