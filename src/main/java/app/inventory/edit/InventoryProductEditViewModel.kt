/*
 * Holds the edit screen for one inventory item, which checks the entered count and price and
 * reports the outcome as one-shot actions. save and openProductDetails push InventoryEditAction
 * values into a SingleLiveEvent that is exposed read-only as state. isExistAverage runs the
 * average use case for the item's catalog product only once the LiveData is observed.
 */
package app.inventory.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.ErrorMessage
import kz.soldanor.trinity.R
import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail
import app.util.isLessThan
import app.util.toScaledDecimal
import facts.domain.GetFactsAverageByProductIdUseCase
import java.math.BigDecimal

class InventoryProductEditViewModel(
    private val inventoryItemDetail: InventoryItemDetail,
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase
) : BaseViewModel() {
    /**
     * Each action posted here is delivered as a single event rather than kept as lasting screen
     * state.
     */
    private val mutableState = SingleLiveEvent<InventoryEditAction> ()
    val state: LiveData<InventoryEditAction> = mutableState

    val isExistAverage = liveData {
        val average = getFactsAverageByProductIdUseCase.execute(
            GetFactsAverageByProductIdUseCase.Params(
                inventoryItemDetail.inventoryItem.catalogProductId
            )
        )
        // compareTo ignores scale, so an average of 0.00 still counts as zero and emits false,
        // where equals would emit true.
        emit(average.compareTo(BigDecimal.ZERO) != 0)
    }

    fun save(countFact: String, price: String) {
        val countFactDecimal = countFact.toScaledDecimal()
        // read without using the result
        inventoryItemDetail.inventoryItem.countAccounting
        // Blank input counts as an error. For example, "5" and "2.50" emit EditInventoryProduct,
        // while "-1" emits ShowErrorMessage.
        if (!countFact
                .isBlank()
            && !countFactDecimal
                .isLessThan(BigDecimal.ZERO)
        ) mutableState.setValue(
            InventoryEditAction.EditInventoryProduct(
                inventoryItemDetail.inventoryItem.catalogProductId,
                countFact.toScaledDecimal(),
                price.toScaledDecimal()
            )
        )
        else
            mutableState.setValue(InventoryEditAction.ShowErrorMessage(ErrorMessage(R.string.catalog_product_edit_less_than_zero)))
    }

    fun openProductDetails() = mutableState.setValue(
        InventoryEditAction.RemoveProduct(
            inventoryItemDetail.inventoryItem.catalogProductId
        )
    )
}
