/*
 * Checks a product position edited on screen and reports the result as one-shot events. save runs
 * ProductValidators over four raw string fields; with no failures it emits one CloseScreen with an
 * updated copy, otherwise each field error and then a general message.
 */
package app.acceptance.viewmodel

import acceptance.model.AcceptanceProductPosition
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.validation.ProductValidators
import kz.soldanor.trinity.R

class AcceptanceProductViewModel(
    private val acceptanceProduct: AcceptanceProductPosition
) : BaseViewModel() {

    /**
     * Kept private and exposed as read-only LiveData, so only save can post events.
     */
    private val _events = SingleLiveEvent<AcceptanceEvent>()
    val liveEvents: LiveData<AcceptanceEvent> = _events

    fun save(command: SaveCommand) {
        val events = mutableListOf<AcceptanceEvent>()

        // Every field is checked, even after a failure, so the screen can mark all bad fields at
        // once.
        with(ProductValidators) {
            if (!count().isValid(command.count)) {
                events.add(AcceptanceEvent.ShowFieldError(SaveField.COUNT, count().resultCode))
            }

            if (!purchasePrice().isValid(command.purchasePrice)) {
                events.add(
                    AcceptanceEvent.ShowFieldError(
                        SaveField.PURCHASE_PRICE,
                        purchasePrice().resultCode
                    )
                )
            }

            if (!salePrice().isValid(command.salePrice)) {
                events.add(
                    AcceptanceEvent.ShowFieldError(
                        SaveField.SALE_PRICE,
                        salePrice().resultCode
                    )
                )
            }

            if (!extraPrice().isValid(command.extraPrice)) {
                events.add(
                    AcceptanceEvent.ShowFieldError(
                        SaveField.EXTRA_PRICE,
                        extraPrice().resultCode
                    )
                )
            }
        }

        if (events.isEmpty()) {
            // The strings are turned into BigDecimal only here, after all four validators accepted
            // them; the original position is left unchanged.
            _events.setValue(AcceptanceEvent.CloseScreen(acceptanceProduct.copy(
                count = command.count.toBigDecimal(),
                salePrice = command.salePrice.toBigDecimal(),
                purchasePrice = command.purchasePrice.toBigDecimal(),
                extraPrice = command.extraPrice.toBigDecimal(),
                isSaveSalePrice = command.isSaveSalePrice
            )))
        } else {
            events.add(
                AcceptanceEvent.ShowMessage(R.string.could_not_save_acceptance_product)
            )

            // If count and sale price both fail, the emitted order is COUNT error, SALE_PRICE
            // error, then the message.
            events.forEach { _events.setValue(it) }
        }
    }

    enum class SaveField {
        COUNT, PURCHASE_PRICE, SALE_PRICE, EXTRA_PRICE
    }

    data class SaveCommand(
        val count: String,
        val purchasePrice: String,
        val salePrice: String,
        val extraPrice: String,
        val isSaveSalePrice: Boolean
    )

}
