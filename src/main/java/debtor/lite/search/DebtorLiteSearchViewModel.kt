/*
 * Holds the debtor selected in the search dialog and supplies name suggestions. Search results are
 * wrapped with the debtor's name as their title. Any typed text that differs from the selected
 * name clears the selection.
 */
package debtor.lite.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.TitledValue
import app.debtor2.Debtor
import debtor.usecase.SearchDebtorsByQuery
import kotlinx.coroutines.runBlocking

class DebtorLiteSearchViewModel (
    private val searchDebtorsUseCase: SearchDebtorsByQuery,
) : BaseViewModel() {

    private val mutableSelectedDebtor = MutableLiveData<Debtor?>()
    val selectedDebtor: LiveData<Debtor?> = mutableSelectedDebtor

    // Blocks the calling thread until the search has finished.
    fun searchDebtors(query: String): List<TitledValue<Debtor>> {
        return runBlocking {
            searchDebtorsUseCase(SearchDebtorsByQuery.Param(query)).map {
                TitledValue(it, it.name)
            }
        }
    }

    fun onQueryChanged(query: String) {
        val currentValue = selectedDebtor.value
        // The comparison ignores case. With "Ann" selected, "ann" keeps it and "Anna" clears it;
        // with nothing selected the result is false, so null is set again.
        if (currentValue?.name.equals(query, ignoreCase = true).not()) {
            selectDebtor(null)
        }
    }

    fun selectDebtor(item: TitledValue<Debtor>?) {
        // A null item clears the selection.
        mutableSelectedDebtor.value = item?.data
    }
}
