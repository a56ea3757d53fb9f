/*
 * Checks four text inputs of a product form, then either closes the screen with an updated balance
 * item or reports errors. submit checks each field against a limit from InputLimits. If all pass,
 * the strings are parsed to BigDecimal and copied onto the given item, which is sent in a
 * CloseScreen effect through results.
 */
package initialbalance.ui

import androidx.lifecycle.LiveData
import java.math.BigDecimal
import kz.soldanor.trinity.R
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItem

class AcceptanceProductViewModel : BaseViewModel() {

    private val mutableResults = SingleLiveEvent<ScreenEffect>()
    val results: LiveData<ScreenEffect> = mutableResults

    enum class Field {
        COUNT, PURCHASE_PRICE, SALE_PRICE, EXTRA_PRICE
    }

    fun submit(
        count: String,
        purchasePrice: String,
        salePrice: String,
        extraPrice: String,
        isAvailable: Boolean,
        initialBalanceItem: InitialBalanceItem,
    ) {
        // Collects one error per failing field, so every bad field is flagged in one pass rather
        // than only the first.
        val effects = mutableListOf<ScreenEffect>()

        if (!InputLimits.amountLimit.isValid(count)) {
            effects += ScreenEffect.ShowFieldError(Field.COUNT, InputLimits.amountLimit.resultCode)
        }
        if (!InputLimits.countLimit.isValid(purchasePrice)) {
            effects += ScreenEffect.ShowFieldError(Field.PURCHASE_PRICE, InputLimits.countLimit.resultCode)
        }
        if (!InputLimits.priceLimit.isValid(salePrice)) {
            effects += ScreenEffect.ShowFieldError(Field.SALE_PRICE, InputLimits.priceLimit.resultCode)
        }
        if (!InputLimits.quantityLimit.isValid(extraPrice)) {
            effects += ScreenEffect.ShowFieldError(Field.EXTRA_PRICE, InputLimits.quantityLimit.resultCode)
        }

        // Parsing happens only here, after all four checks have passed.
        if (effects.isEmpty()) {
            mutableResults.value = ScreenEffect.CloseScreen(
                initialBalanceItem.copy(
                    count = BigDecimal(count),
                    purchasePrice = BigDecimal(purchasePrice),
                    salePrice = BigDecimal(salePrice),
                    extraPrice = BigDecimal(extraPrice),
                    isSaveSalePrice = isAvailable,
                )
            )
        } else {
            effects += ScreenEffect.ShowMessage(R.string.could_not_save_acceptance_product)
            // Each effect is set in turn: field errors first, then the general message last.
            effects.forEach { mutableResults.value = it }
        }
    }
}
