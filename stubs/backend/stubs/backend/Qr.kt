// Stand-in for the shop's backend: its Halyk QR payments (PaymentSystem/GetQrCodes,
// PaymentSystem/ElvoNiaGenerateOrderId, PaymentSystem/ElvoNiaOrderStatus). Each organization has one
// static merchant QR of the bank (EMV merchant-presented content, its merchant id the organization's
// BIN); an order is made for an outlet of the organization and that merchant, and waits until the
// test says whether the buyer paid it ([QrPayments.setStatus]), as the bank would tell the backend.
// BackendStandIn routes to it and calls it under its lock.
package stubs.backend

internal class QrOrderRequest(val outletId: String? = null, val merchantId: String? = null)

internal class QrStatusRequest(val outletId: String? = null, val orderId: String? = null)

internal class QrCodeResponse(val qrContent: String, val bankCode: String)

internal class QrStatusResponse(val status: Int)

class QrPayments internal constructor(private val refuse: (Int, String) -> Nothing) {

    /** An order's state as the bank reports it (the app's HalykPaymentStatus values). */
    enum class Status(val value: Int) { WAIT(0), PAID(1), FAILED(2) }

    class Order(val id: String, val organizationId: Long, val outletId: String, val merchantId: String, var status: Status = Status.WAIT)

    private val orders = LinkedHashMap<String, Order>()

    /** The orders made so far, oldest first. */
    fun orders(): List<Order> = synchronized(this) { orders.values.toList() }

    /** Sets what the bank reports for the order [orderId]: paid by the buyer, refused, or still waiting. */
    fun setStatus(orderId: String, status: Status) = synchronized(this) {
        checkNotNull(orders[orderId]) { "no QR order $orderId" }.status = status
    }

    internal fun qrCodes(organization: BackendData.Organization): List<QrCodeResponse> =
        listOf(QrCodeResponse(staticQr(organization.xin), HALYK_BANK_CODE))

    internal fun generateOrderId(organization: BackendData.Organization, request: QrOrderRequest): String = synchronized(this) {
        val outlet = outletOf(organization, request.outletId)
        if (request.merchantId != organization.xin) refuse(VALIDATION_ERROR, "Неизвестный продавец")
        val order = Order("%010d".format(orders.size + 1L), organization.id, outlet, organization.xin)
        orders[order.id] = order
        order.id
    }

    internal fun orderStatus(organization: BackendData.Organization, request: QrStatusRequest): QrStatusResponse = synchronized(this) {
        val outlet = outletOf(organization, request.outletId)
        val order = orders[request.orderId.orEmpty()]?.takeIf { it.organizationId == organization.id && it.outletId == outlet }
            ?: refuse(RESOURCE_NOT_FOUND, "Заказ не найден")
        QrStatusResponse(order.status.value)
    }

    private fun outletOf(organization: BackendData.Organization, outletId: String?): String =
        organization.outlets.find { it.identificationNumber == outletId }?.identificationNumber
            ?: refuse(VALIDATION_ERROR, "Торговая точка не найдена")

    /**
     * Static merchant-presented QR content: payload format, static point of initiation, merchant account
     * template 26 (its sub-object 01 the merchant id), category, currency (398, tenge), country, and the
     * CRC-16/CCITT-FALSE of everything before its value.
     */
    private fun staticQr(merchantId: String): String {
        fun field(id: String, value: String) = id + "%02d".format(value.length) + value
        val content = field("00", "01") + field("01", "11") +
            field("26", field("00", "kz.bank.qr") + field("01", merchantId)) +
            field("52", "5411") + field("53", "398") + field("58", "KZ") + "6304"
        var crc = 0xFFFF
        for (byte in content.toByteArray()) {
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            repeat(8) { crc = (if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1) and 0xFFFF }
        }
        return content + "%04X".format(crc)
    }

    private companion object {
        /** The app's BankType code of the bank. */
        const val HALYK_BANK_CODE = "601"
        const val VALIDATION_ERROR = 5
        const val RESOURCE_NOT_FOUND = 7
    }
}
