package elvonia

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.util.formatFixed
import app.util.toErrorMessage
import java.math.BigDecimal
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.mvisaqr.model.HalykPaymentStatus
import outlet2.GetCurrentUserOutletUseCase
import qr.halyk.PaymentStatusUseCase
import qr.halyk.QrCodeImageUseCase

/**
 * Halyk QR payment of one order: shows the order's QR image and asks the backend whether the
 * order has been paid.
 */
class ElvoNiaViewModel(
    private val orderId: String,
    private val amount: BigDecimal,
    private val qrCode: String,
    private val qrCodeImageUseCase: QrCodeImageUseCase,
    private val paymentStatusUseCase: PaymentStatusUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase
) : BaseViewModel() {

    private val qrBitmapData = MutableLiveData<Bitmap?>()
    val qrBitmap: LiveData<Bitmap?> = qrBitmapData

    private val eventsData = SingleLiveEvent<DialogEffect>()
    val events: LiveData<DialogEffect> = eventsData

    private var isLoading = false

    /**
     * Builds the QR image once; later calls (after recreation) keep the image already built.
     */
    fun start() {
        if (qrBitmapData.value != null) return
        launchSafe(
            block = {
                qrBitmapData.postValue(
                    qrCodeImageUseCase(QrCodeImageUseCase.Param(amount, qrCode, orderId))
                )
            },
            onError = { eventsData.postValue(DialogEffect.ShowError(it.toErrorMessage(R.string.error_qr_code_not_found))) }
        )
    }

    /**
     * The buyer says the order is paid: ask for its status.
     */
    fun showLoading() {
        checkStatus()
    }

    /**
     * Asks for the status again after the confirmation dialog.
     */
    fun retry() {
        checkStatus()
    }

    /**
     * Keeps the QR shown and waits for the next confirmation.
     */
    fun resetState() {
        isLoading = false
    }

    /**
     * Cancels the QR payment.
     */
    fun clearState() {
        eventsData.value = DialogEffect.Dismiss
    }

    /**
     * Paid orders close the dialog with the callback; pending ones ask whether to go on with the
     * QR payment of this amount; failed ones say so.
     */
    private fun checkStatus() {
        if (isLoading) return
        launchSafe(
            start = { isLoading = true },
            block = {
                val outlet = getCurrentUserOutletUseCase(Unit) ?: throw BaseError.OutletNotFound
                val status = paymentStatusUseCase(
                    PaymentStatusUseCase.Param(outlet.identificationNumber, orderId)
                )
                when (status) {
                    HalykPaymentStatus.SUCCESS -> eventsData.postValue(DialogEffect.DismissWithCallback)
                    HalykPaymentStatus.WAIT -> eventsData.postValue(DialogEffect.ShowConfirmDialog(amount.formatFixed()))
                    HalykPaymentStatus.FAILURE -> eventsData.postValue(DialogEffect.ShowMessage(R.string.payment_status_not_paid))
                }
            },
            onError = { eventsData.postValue(DialogEffect.ShowError(it.toErrorMessage(R.string.error_payment_failed))) },
            finish = { isLoading = false }
        )
    }
}
