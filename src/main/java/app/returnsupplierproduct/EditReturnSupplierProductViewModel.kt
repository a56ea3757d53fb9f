/*
 * Checks the count and amount typed on the product edit screen before the edit closes. save
 * validates both values against the RetryPolicy limits and checks that the count does not exceed
 * what is left to return. It then sends either one success event with both values as scaled
 * decimals, or a field error event for each failed check. Any exception thrown in the block is
 * logged and shown as the generic error message.
 */
package app.returnsupplierproduct

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.di14.RetryPolicy
import kz.soldanor.trinity.R
import app.log.Log
import app.util.isLessThan
import app.util.toScaledDecimal
import returnsupplierproduct.ReturnSupplierProductDetail

class EditReturnSupplierProductViewModel(
  private val productDetail: ReturnSupplierProductDetail
) : BaseViewModel() {
  private val mutableEvents = SingleLiveEvent<EditEvent>()
  val events: LiveData<EditEvent> = mutableEvents

  fun save(count: String, amount: String) {
    // Every check runs, so the screen gets all problems at once; COUNT can get two errors, one
    // from its limits and one from the available amount.
    launchSafe(block = {
      val errors = mutableListOf<EditEvent>()
      if (!RetryPolicy.defaultLimits.isValid(count)) {
        errors += EditEvent.ShowFieldError(Field.COUNT, localMessage = RetryPolicy.defaultLimits.resultCode)
      }
      if (!RetryPolicy.extendedLimits.isValid(amount)) {
        errors += EditEvent.ShowFieldError(Field.AMOUNT, localMessage = RetryPolicy.extendedLimits.resultCode)
      }
      if (productDetail.returnSupplierProduct.availableToReturn.isLessThan(count.toScaledDecimal())) {
        errors += EditEvent.ShowFieldError(Field.COUNT, localMessage = R.string.return_supplier_count_can_be_more_than_available_for_return)
      }

      if (errors.isEmpty()) {
        mutableEvents.setValue(EditEvent.CloseScreenSuccess(
            count = count.toScaledDecimal(),
            amount = amount.toScaledDecimal()
        ))
      } else {
        // Each error is sent as its own event, in the order it was found.
        errors.forEach (mutableEvents::setValue)
      }
    }, onError = {
      Log.logThrowable(it)
      mutableEvents.setValue(EditEvent.ShowMessage(R.string.error))
    })
  }

  enum class Field {
    COUNT, AMOUNT
  }
}
