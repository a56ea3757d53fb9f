/*
 * Validates Garvelin payment, refund and settle responses and formats amounts; every check treats
 * a nonzero result as failure and throws GarvelinError.Unknown carrying the response message.
 */
package garvelin

import kz.soldanor.trinity.garvelin.internal.data.model.GarvelinError
import kz.soldanor.trinity.garvelin.internal.data.model.PaymentResponse
import kz.soldanor.trinity.garvelin.internal.data.model.RefundResponse
import kz.soldanor.trinity.garvelin.internal.data.model.SettleResponse
import java.math.BigDecimal

internal object GarvelinResponseUtils {

    fun ensureSettled(response: SettleResponse) {
        if (response.data.result != 0) {
            throw GarvelinError.Unknown(response.data.msg)
        }
    }

    /**
     * Scales by 100, and toLong drops any fraction, so 12.345 becomes 1234.5 and then "1234".
     */
    fun toTiynString(amount: BigDecimal): String {
        return amount
            .multiply(BigDecimal.valueOf(100))
            .toLong()
            .toString()
    }

    fun extractPaymentRrn(response: PaymentResponse): String {
        if (response.data.result != 0) {
            throw GarvelinError.Unknown(response.data.msg)
        }
        // A successful response with a null rrn yields an empty string rather than failing.
        return response.data.rrn.orEmpty()
    }

    fun extractRefundRrn(response: RefundResponse): String {
        if (response.data.result != 0) {
            throw GarvelinError.Unknown(response.data.msg)
        }
        return response.data.rrn.orEmpty()
    }
}
