/*
 * A closed set of outcomes the search screen reacts to: go to the results, stay idle, or show a
 * message.
 */
package debtor.search

import androidx.annotation.StringRes
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch

sealed class SearchState {
    data class Search(val searchParam: DebtorSearch) : SearchState()
    object Idle : SearchState()
    data class ShowMessage(@StringRes val messageResId: Int) : SearchState()
}
