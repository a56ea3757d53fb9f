/*
 * Produces a CheckOperation for demo mode without any service call. The unique number and the
 * cashbox id are fresh UUIDs on each call, and the registration and fiscal numbers are freshly
 * generated digits. The OFD, city, cashier and remaining fields are fixed demo values. The ticket,
 * payments and change sum passed in are never read, so the result depends only on these generated
 * values and the current time.
 */
package cashbox.payment

import app.payment2.CheckOperationBuilder
import app.ticketdetail.model.TicketDetail
import app.util.DeviceIdGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kz.soldanor.trinity.cashbox.data.api.model.CashboxParameters
import kz.soldanor.trinity.cashbox.data.api.model.Ofd
import kz.soldanor.trinity.entity.PaymentByType
import kz.soldanor.trinity.payment.model.CheckOperation

// Builds a fake check operation with generated cashbox data for demo mode
class DemoCheckOperationFactory : CheckOperationBuilder {

    /**
     * Formats local time with no zone suffix in the default time zone, and Locale.US keeps the
     * digits ASCII whatever the device language is.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    override suspend fun buildCheckOperation(
        ticketDetail: TicketDetail,
        payments: List<PaymentByType>,
        changeSum: Double
    ): CheckOperation {
        val uniqueNumber = DeviceIdGenerator.generateUuid()
        val date = dateFormat.format(Date())

        val cashboxId = DeviceIdGenerator.generateUuid()
        val regNumber = DeviceIdGenerator.generateDigits(12)
        val fiscalNumber = DeviceIdGenerator.generateDigits(4)
        val ofd = Ofd("Ofd (Demo)", "Host (Demo)", "1234")
        val cashboxParams = CashboxParameters(cashboxId, regNumber, fiscalNumber, "Berlin", ofd)

        return CheckOperation(
                uniqueNumber, date, false, false, cashboxParams, 1, 1, "Demo Cashier", "www.cashdesk.example")
    }
}
