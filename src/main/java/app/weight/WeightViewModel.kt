/*
 * Validates a weight the user typed and reports the outcome through weightResult: field errors
 * when validation fails, otherwise a close event carrying the parsed weight. When the weight is
 * marked fixed, it also launches an update of the product's shouldShowWeight flag, and
 * showWeightDialog is set true at the start of that update and false when it finishes.
 */
package app.weight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.log.Log
import app.weight.rules.WeightRules
import app.weight.usecase.UpdateShouldShowWeightCatalogProductUseCase
import java.math.BigDecimal

class WeightViewModel(
    private val catalogProductId: String,
    private val updateShouldShowWeightCatalogProductUseCase: UpdateShouldShowWeightCatalogProductUseCase
) : BaseViewModel() {

    private val mutableWeightResult = SingleLiveEvent<WeightUiEvent>()
    val weightResult: LiveData<WeightUiEvent> = mutableWeightResult

    /**
     * Starts false and is set true only by the start step of the fixed-weight update.
     */
    private val mutableShowWeightDialog = MutableLiveData(false)
    val showWeightDialog: LiveData<Boolean> = mutableShowWeightDialog

    /**
     * Form fields.
     */
    enum class FormField {
        WEIGHT
    }

    /**
     * Called by the view when the user confirms the weight.
     *
     * @param weight The product weight.
     * @param isFixed If the current value of weight is fixed (if it should not be modified).
     */
    fun weigh(weight: String, isFixed: Boolean) {
        val uiEvents = validators(weight, isFixed)

        if (uiEvents.isEmpty()) {
            // Because this branch runs only when isFixed is true, the shouldShowWeight sent below
            // is always false; the close event that follows does not depend on this update's
            // result.
            if (isFixed) {
                launchSafe(
                    start = { mutableShowWeightDialog.value = true },
                    block = {
                        val params = UpdateShouldShowWeightCatalogProductUseCase.Params(
                            catalogProductId = catalogProductId,
                            shouldShowWeight = !isFixed
                        )
                        updateShouldShowWeightCatalogProductUseCase.execute(params = params)
                    },
                    onError = { throwable: Throwable ->
                        Log.logThrowableWithMessage(
                            throwable,
                            "Can't update shouldShowWeight of product"
                        )
                    },
                    finish = { mutableShowWeightDialog.value = false }
                )
            }

            // If the text does not parse as a decimal, the weight falls back to 1; "2.5" gives
            // 2.5.
            val weightValue = weight.toBigDecimalOrNull() ?: BigDecimal.ONE
            mutableWeightResult.postValue(WeightUiEvent.CloseDialog(weightValue))
        } else {
            uiEvents.forEach {
                mutableWeightResult.value = it
            }
        }
    }

    /**
     * Adds one ShowFieldError per failed rule; only the weight rule is checked, so the list holds
     * at most one event, and an empty list means the input passed.
     */
    private fun validators(weight: String, isFixed: Boolean): List<WeightUiEvent> {
        val uiEvents = mutableListOf<WeightUiEvent>()
        if (!WeightRules.weightValidator.isValid(weight)) {
            uiEvents.add(
                WeightUiEvent.ShowFieldError(
                    field = FormField.WEIGHT,
                    messageResId = WeightRules.weightValidator.messageResId
                )
            )
        }
        return uiEvents
    }
}
