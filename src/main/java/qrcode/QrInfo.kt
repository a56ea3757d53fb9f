package qrcode

/**
 * As a data class, equal order id and content mean equal values.
 */
data class QrInfo(
    val orderId: String, //	идентификатор заказа в системе, сгенерировавшей QR-код
    val qrCode: String //	содержание QR-кода
)
