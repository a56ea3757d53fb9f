/*
 * Defines the closed set of messages that payment screen logic can emit. Objects carry no data,
 * and data classes carry amounts, the sale type and a payment id. Because the class is sealed, a
 * `when` over it can cover every case without an else branch.
 */
package app.payment.ui2

import app.data.ErrorMessage
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.FenmeRioType
import java.math.BigDecimal
import qrcode.QrInfo

/**
 * Adding a subclass makes every exhaustive `when` expression over this type fail to compile until
 * the new case is handled.
 */
sealed class PaymentEvent {
    /**
     * Singleton objects carry no data, so two emissions of the same one are always equal.
     */
    object Close : PaymentEvent()
    object Refresh : PaymentEvent()
    object Reset : PaymentEvent()
    object Dismiss : PaymentEvent()
    data class SetPaidText(
        val text: String?
    ) : PaymentEvent()

    data class SetPaidErrorText(
        val errorResId: Int
    ) : PaymentEvent()

    data class SetXinErrorText(
        val errorResId: Int
    ) : PaymentEvent()

    data class ShowErrorMessage(
        val errorMessage: ErrorMessage
    ) : PaymentEvent()

    /**
     * Data class equality uses BigDecimal.equals, which also compares scale, so amounts 1.0 and
     * 1.00 make unequal events.
     */
    data class ShowGarroroPaymentDialog(
        val totalAmount: BigDecimal,
        val saleType: SaleType = SaleType.SELL,
        val paymentMethod: GarroroPaymentMethod,
        val cashlessPaymentId: String
    ) : PaymentEvent()

    /**
     * Unlike ShowGarroroPaymentDialog, paymentMethod defaults to QR, so only amount and
     * cashlessPaymentId are required.
     */
    data class ShowGarroroA80PaymentDialog(
        val amount: BigDecimal,
        val saleType: SaleType = SaleType.SELL,
        val paymentMethod: GarroroPaymentMethod = GarroroPaymentMethod.QR,
        val cashlessPaymentId: String
    ) : PaymentEvent()

    /**
     * Sale type has no default here or in ShowFenmeRioScreen, so callers must always state it.
     */
    data class ShowEllaTixDialog(
        val amount: BigDecimal,
        val saleType: SaleType,
        val ellaTixType: EllaTixType,
        val cashlessPaymentId: String
    ) : PaymentEvent()

    /**
     * The type comes first here but third in ShowEllaTixDialog, so positional arguments do not
     * carry over between them.
     */
    data class ShowFenmeRioScreen(
        val fenmeRioType: FenmeRioType,
        val amount: BigDecimal,
        val saleType: SaleType,
        val cashlessPaymentId: String
    ) : PaymentEvent()

    /**
     * All three amounts are passed in; none is derived from the others.
     */
    data class ShowPrintPaymentDialog(
        val totalAmount: BigDecimal,
        val acceptedAmount: BigDecimal,
        val returnAmount: BigDecimal,
        val paymentType: PaymentType,
        val saleType: SaleType = SaleType.SELL
    ) : PaymentEvent()

    data class ShowPartialRepayDialog(
        val amount: BigDecimal
    ) : PaymentEvent()

    data class ShowNotIntegratedPaymentDialog(
        val amount: BigDecimal
    ) : PaymentEvent()

    /**
     * Takes a String rather than BigDecimal, so any formatting happens before construction.
     */
    data class SetPaidAmount(
        val paidAmount: String
    ) : PaymentEvent()

    data class SetReturnAmount(
        val returnAmount: String
    ) : PaymentEvent()

    data class ShowGarvelinScreen(
        val amount: BigDecimal,
        val saleType: SaleType = SaleType.SELL,
        val cashlessPaymentId: String
    ) : PaymentEvent()

    data class ShowShareScreen(
        val ticketId: String,
        val debtId: String
    ) : PaymentEvent()

    data class ShowValteRenScreen(
        val amount: BigDecimal,
        val saleType: SaleType = SaleType.SELL,
        val paymentMethod: ValteRenPaymentMethod = ValteRenPaymentMethod.QR,
        val cashlessPaymentId: String
    ) : PaymentEvent()

    /**
     * This is the only amount-bearing variant without a saleType or cashlessPaymentId.
     */
    data class OpenElvoNiaDialog(
        val amount: BigDecimal,
        val qrInfo: QrInfo
    ) : PaymentEvent()
}
