package emv.qr

import java.math.BigDecimal
import java.math.RoundingMode
import kz.soldanor.trinity.mvisaqr.model.QRCodeAdditionDataFieldType
import kz.soldanor.trinity.mvisaqr.model.QRCodeBlockType
import qrcode.QrCodeAdditionData

/**
 * Reads and writes EMV merchant-presented QR content: a run of [id(2)][length(2)][value] data
 * objects, closed by a CRC block (id 63) over everything before its value.
 */
class QrBuilder {

    /**
     * Splits stored QR content into its data objects, in the order they appear.
     */
    fun createQrBlock(content: String): QrPayload {
        return QrPayload(parseObjects(content).map { (id, value) -> QrBlock(id, value) }.toTypedArray())
    }

    /**
     * Dynamic payload for one order: the stored blocks with point of initiation "12", the amount
     * (id 54) and the order id as bill number (id 62, keeping a stored terminal id), and a fresh
     * CRC. Blocks are written in id order.
     */
    fun buildPayload(qrBlock: QrPayload, amount: BigDecimal, orderId: String): QrPayload {
        val blocks = parseObjects(qrBlock.encode())
            .filter { (id, _) -> id != TAG_AMOUNT && id != TAG_ADDITIONAL_DATA && id != TAG_CRC }
            .map { (id, value) -> if (id == TAG_POINT_OF_INITIATION) id to DYNAMIC_QR else id to value }
            .toMutableList()
        if (blocks.none { it.first == TAG_POINT_OF_INITIATION }) {
            blocks.add(TAG_POINT_OF_INITIATION to DYNAMIC_QR)
        }
        blocks.add(TAG_AMOUNT to amount.setScale(2, RoundingMode.HALF_UP).toPlainString())

        val result = blocks.sortedBy { it.first.toInt() }.map { (id, value) -> QrBlock(id, value) }
        val payload = QrPayload(result.toTypedArray())

        val additionalFields = mutableListOf(QrCodeAdditionData(QRCodeAdditionDataFieldType.BillNumber, orderId))
        parseObjects(qrBlock.findBlock(QRCodeBlockType.AdditionalDataField)?.payload.orEmpty())
            .firstOrNull { (id, _) -> id == QRCodeAdditionDataFieldType.TerminalId.value }
            ?.let { (_, value) -> additionalFields.add(QrCodeAdditionData(QRCodeAdditionDataFieldType.TerminalId, value)) }
        payload.addBlock(QrBlock(additionalFields.toTypedArray()))

        payload.addBlock(QrBlock(TAG_CRC, crc16(payload.encode() + TAG_CRC + "04")))
        return payload
    }

    /**
     * Merchant id of the first merchant account information object (ids 02..51): the value of
     * sub-object 01 of a template (ids 26..51), or the whole value of ids 02..25.
     */
    fun parseMerchantId(content: String): String {
        val (id, value) = parseObjects(content).firstOrNull { (id, _) -> id.toInt() in 2..51 }
            ?: throw IllegalArgumentException("No merchant account information in QR content")
        if (id.toInt() < 26) return value
        return parseObjects(value).firstOrNull { (subId, _) -> subId == MERCHANT_ID_SUB_TAG }?.second ?: value
    }

    private fun parseObjects(content: String): List<Pair<String, String>> {
        val objects = mutableListOf<Pair<String, String>>()
        var index = 0
        while (index + 4 <= content.length) {
            val id = content.substring(index, index + 2)
            val length = content.substring(index + 2, index + 4).toIntOrNull() ?: break
            val end = index + 4 + length
            if (id.toIntOrNull() == null || end > content.length) break
            objects.add(id to content.substring(index + 4, end))
            index = end
        }
        return objects
    }

    /**
     * CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF) as four upper-case hex digits.
     */
    private fun crc16(data: String): String {
        var crc = 0xFFFF
        for (byte in data.toByteArray(Charsets.UTF_8)) {
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                crc = crc and 0xFFFF
            }
        }
        return String.format("%04X", crc)
    }

    private companion object {
        const val TAG_POINT_OF_INITIATION = "01"
        const val TAG_AMOUNT = "54"
        const val TAG_ADDITIONAL_DATA = "62"
        const val TAG_CRC = "63"
        const val DYNAMIC_QR = "12"
        const val MERCHANT_ID_SUB_TAG = "01"
    }
}
