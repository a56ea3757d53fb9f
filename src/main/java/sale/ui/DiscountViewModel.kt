/*
 * Holds the amount and turns menu clicks and submitted field texts into one-shot events on
 * actions. validateAndSubmit first collects every field error, then either emits all of them or
 * emits a single success event with the discount sum.
 */
package sale.ui

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.util.isGreaterThan
import app.util.toScaledDecimal
import kz.soldanor.trinity.R
import java.math.BigDecimal
import validation2.InputValidators

class DiscountViewModel(
    private val amount: BigDecimal
) : BaseViewModel() {

    companion object {}

    enum class DiscountField {
        DISCOUNT_PERCENT,
        SUM_WITH_DISCOUNT
    }

    /**
     * A single-event source, exposed read-only as actions so only this class emits.
     */
    private val actionEvents = SingleLiveEvent<EditSaleProductEvent>()

    /**
     * Screen events
     */
    val actions: LiveData<EditSaleProductEvent> = actionEvents

    /**
     * Only R.id.close emits Idle, which the fragment treats as close. Other ids are ignored.
     */
    fun onMenuItemSelected(menuItemId: Int) {
        when (menuItemId) {
            R.id.close -> actionEvents.setValue(EditSaleProductEvent.Idle)
        }
    }

    fun validateAndSubmit(discountPercent: String, amountWithDiscount: String) {
        // Errors are collected first so both fields can show their errors from one submit.
        val actions = ArrayList<EditSaleProductEvent>()

        if (!InputValidators.rangeOrZeroValidator.isValid(discountPercent)) {
            val errorMessage = InputValidators.rangeOrZeroValidator.resultCode
            actions.add(
                EditSaleProductEvent.ShowFieldError(
                    DiscountField.DISCOUNT_PERCENT,
                    localMessage = errorMessage
                )
            )
        }
        if (!InputValidators.range.isValid(amountWithDiscount)) {
            val errorMessage = InputValidators.range.resultCode
            actions.add(
                EditSaleProductEvent.ShowFieldError(
                    DiscountField.SUM_WITH_DISCOUNT,
                    localMessage = errorMessage
                )
            )
        }


        // Parsed even if the range check above failed, so the over-100 check always runs.
        val discount = discountPercent.toScaledDecimal()

        // Example: "150" exceeds 100 and adds an error here, on top of any range error already
        // queued for the same field.
        if (discount.isGreaterThan(100.toBigDecimal())) {
            actions.add(
                EditSaleProductEvent.ShowFieldError(
                    DiscountField.DISCOUNT_PERCENT,
                    localMessage = R.string.could_not_max_value_percent
                )
            )
        }

        // Every queued error is emitted in the order it was added, and no result is sent.
        if (actions.isNotEmpty()) {
            for (action in actions) {
                actionEvents.setValue(action)
            }
            return
        }

        // Example: amount 200 and "150" give a discount sum of 50.
        val summWithDiscount = amountWithDiscount.toBigDecimal()
        val discountSum = amount.subtract(summWithDiscount)

        this.actionEvents.setValue(EditSaleProductEvent.SuccessScreenSuccess(discountSum))
    }
}
