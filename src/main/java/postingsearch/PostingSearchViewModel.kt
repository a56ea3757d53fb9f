/*
 * Checks an amount range typed by the user and, if it passes, asks whether postings exist for the
 * current user's warehouse. Field errors, messages and the go-ahead to open results all go out as
 * one-shot SearchEffect values, while isLoading and noResults hold state the screen observes.
 */
package postingsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.di13.RangeHolder
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.posting.model.PostingSearch
import app.log.Log
import app.posting.domain.ExistsPostingsUseCase
import app.util.toErrorMessage
import warehouse.usecase.GetWarehouseUseCase
import java.math.BigDecimal

class PostingSearchViewModel(
    private val existsPostingsUseCase: ExistsPostingsUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
): BaseViewModel() {

    enum class SearchField { AMOUNT_FROM, AMOUNT_TO }

    private val searchEffects = SingleLiveEvent<SearchEffect>()

    val searchEffectsLiveData: LiveData<SearchEffect> = searchEffects

    private val isLoadingMutable = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = isLoadingMutable

    private val noResultsMutable = MutableLiveData(false)
    val noResults: LiveData<Boolean> = noResultsMutable

    fun search(amountFrom: String?, amountTo: String?, searchParam: PostingSearch) {
        // Reset first so an earlier empty result does not linger while this search is checked or
        // runs.
        noResultsMutable.value = false
        // Проверить введенные данные
        val effects = ArrayList<SearchEffect>()
        // Each bound is tested against the shared range rule, a null bound as an empty string; a
        // failing bound gets an error with that rule's resultCode.
        with(RangeHolder.range) {
            if (!isValid(amountFrom?:""))
                effects.add(SearchEffect.ShowFieldError(SearchField.AMOUNT_FROM, resultCode))
            if (!isValid(amountTo?:""))
                effects.add(SearchEffect.ShowFieldError(SearchField.AMOUNT_TO, resultCode))
        }

        // Проверить суммы на диапазон
        val amountFromVal = amountFrom?.takeIf { !it.isNullOrEmpty() && effects.isEmpty() }?.let { BigDecimal(it) }
        // Parsed only when non-empty and no format error was found, so BigDecimal is not built
        // from rejected text; an empty bound stays null and leaves that side open.
        val amountToVal = amountTo?.takeIf { !it.isNullOrEmpty() && effects.isEmpty() }?.let { BigDecimal(it) }
        // Compared only when both exist: from 500 and to 100 gives 500 > 100, so AMOUNT_TO is
        // flagged; equal bounds pass.
        if (amountFromVal != null && amountToVal != null && amountFromVal > amountToVal)
            effects.add(SearchEffect.ShowFieldError(SearchField.AMOUNT_TO, R.string.amount_must_be_more_than_from))

        // With no errors, a missing warehouse throws WarehouseNotFound and lands in onError;
        // otherwise noResults follows the exists check and a Search effect is posted only when
        // postings exist.
        if (effects.isEmpty()) {
             // Данные есть и прошли проверку
            launchSafe(
                start = {
                    isLoadingMutable.value = true
                },
                block = {
                    val warehouse = getCurrentUserWarehouseUseCase.execute(Unit)
                        ?: throw BaseError.WarehouseNotFound
                    val newSearchParam = searchParam.copy(
                        fromTotalSum = amountFromVal,
                        toTotalSum = amountToVal,
                        warehouseId = warehouse.id)
                    val exists = existsPostingsUseCase.execute(newSearchParam)
                    noResultsMutable.postValue(!exists)
                    if (exists)
                        searchEffects.postValue(SearchEffect.Search(newSearchParam))
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not run search")
                    searchEffects.postValue(
                        SearchEffect.ShowMessage(
                            it.toErrorMessage(R.string.could_not_execute_search)
                        )
                    )
                },
                finish = {
                    isLoadingMutable.value = false
                }
            )
        } else
            effects.forEach {searchEffects.value = it} // send error effects to live data
    }
}
