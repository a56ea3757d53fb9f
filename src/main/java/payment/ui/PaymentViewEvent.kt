/*
 * Defines the closed set of events a payment screen reacts to. Parameterless objects signal plain
 * state changes such as hide, close, cancel, retry and reset. Data classes carry what is needed to
 * open a particular provider's dialog or screen, show a message or set an error text. Because the
 * class is sealed, a when over an event can be exhaustive without an else branch. The data classes
 * compare by value, so two events with equal fields are equal.
 */
package payment.ui

import androidx.annotation.StringRes
import app.data.ErrorMessage
import java.math.BigDecimal
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.entity.FenmeRioType
import qrcode.QrInfo

sealed class PaymentViewEvent {
    object Idle : PaymentViewEvent()
    object Hide : PaymentViewEvent()
    object Close : PaymentViewEvent()
    object Cancel : PaymentViewEvent()

    data class SetPaidText(val text: String) : PaymentViewEvent()

    data class ShowNotIntegratedPaymentScreen(
        val amount: BigDecimal
    ) : PaymentViewEvent()

    /**
     * transactionId may be null, but cashlessPaymentId is required here; ShowPridaVoPaymentDialog,
     * ShowValteRenScreen, ShowEllaTixDialog, ShowGarvelinScreen and ShowFenmeRioScreen likewise
     * require a non-null cashlessPaymentId.
     */
    data class ShowGarroroPaymentDialog(
        val amount: BigDecimal,
        val transactionId: String?,
        val paymentMethod: GarroroPaymentMethod,
        val cashlessPaymentId: String
    ) : PaymentViewEvent()

    data class ShowPridaVoPaymentDialog(
        val amount: BigDecimal,
        val saleType: SaleType,
        val transactionId: String?,
        val paymentMethod: GarroroPaymentMethod,
        val cashlessPaymentId: String
    ) : PaymentViewEvent()

    /**
     * With only amount, processId and cashlessPaymentId given, the sale type defaults to SELL and
     * the method to QR.
     */
    data class ShowValteRenScreen(
        val amount: BigDecimal,
        val saleType: SaleType = SaleType.SELL,
        val paymentMethod: ValteRenPaymentMethod = ValteRenPaymentMethod.QR,
        val processId: String?,
        val cashlessPaymentId: String
    ) : PaymentViewEvent()

    data class ShowEllaTixDialog(
        val amount: BigDecimal,
        val ellaTixType: EllaTixType,
        val cashlessPaymentId: String
    ) : PaymentViewEvent()

    data class ShowGarvelinScreen(
        val amount: BigDecimal,
        val transaction: String?,
        val cashlessPaymentId: String
    ) : PaymentViewEvent()

    data class ShowFenmeRioScreen(
        val fenmeRioType: FenmeRioType,
        val rrn: String?,
        val authCode: String?,
        val cashlessPaymentId: String,
        val amount: BigDecimal
    ) : PaymentViewEvent()

    data class ShowErrorMessage(
        val errorMessage: ErrorMessage
    ) : PaymentViewEvent()

    data class ShowMessage(
        @StringRes val messageResId: Int
    ) : PaymentViewEvent()

    /**
     * The three amounts are passed as given, and nothing here enforces any relation among them.
     */
    data class ShowPrintPaymentDialog(
        val totalAmount: BigDecimal,
        val acceptedAmount: BigDecimal,
        val returnAmount: BigDecimal
    ) : PaymentViewEvent()

    data class CombinedPayment(
        val amount: BigDecimal
    ) : PaymentViewEvent()

    data class OpenElvoNiaDialog(
        val amount: BigDecimal,
        val qrInfo: QrInfo
    ) : PaymentViewEvent()

    object Retry : PaymentViewEvent()

    /**
     * Selling on credit: the debtor is picked first.
     */
    object ShowDebtorSearch : PaymentViewEvent()

    object Reset : PaymentViewEvent()

    data class SetXinErrorText(
        @StringRes val errorResId: Int
    ) : PaymentViewEvent()

    data class SetPaidErrorText(
        @StringRes val errorResId: Int
    ) : PaymentViewEvent()

    data class ShowShareTicket(
        val ticketId: String
    ) : PaymentViewEvent()
}
