/*
 * Builds one tag-length-value element of a QR payload: a two-digit id, a two-digit payload length,
 * then the payload itself. Each constructor sets length, payload, type and encoded once, and the
 * private setters keep them fixed afterwards. The array constructor nests several additional-data
 * entries in the same format into one payload and wraps them as an AdditionalDataField block.
 */
package emv.qr

import kz.soldanor.trinity.mvisaqr.model.QRCodeBlockType
import qrcode.QrCodeAdditionData

class QrBlock {

    /**
     * Length.
     */
    private var length: Int = 0

    /**
     * Type.
     */
    var type: QRCodeBlockType = QRCodeBlockType.Default
        private set

    /**
     * Payload data.
     */
    var payload: String = ""
        private set

    /**
     * Encoded block in format [Type][Length][Payload].
     */
    var encoded: String = ""
        private set

    constructor(qrCodeBlockType: QRCodeBlockType, data: String) {
        length = data.length
        payload = data

        val typeRaw = qrCodeBlockType.value.toString()
        type = parseType(typeRaw)
        // The raw enum value is parsed back through parseType, so the stored type follows the id
        // ranges, e.g. any value from 2 to 51 becomes MerchantAccountInformation.
        encoded = "${twoDigits(typeRaw.toInt())}${twoDigits(length)}$data"
    }

    constructor(id: String, data: String) {
        length = data.length
        payload = data
        // id.toInt() throws NumberFormatException for a non-numeric id; for example, id "5" with
        // data "abc" encodes as "0503abc".
        encoded = "${twoDigits(id.toInt())}${twoDigits(length)}$data"
        type = parseType(id)
    }

    constructor(additionalFields: Array<QrCodeAdditionData>) {
        // The capacity is only an initial size hint and the builder grows as entries are appended.
        val stringBuilder = StringBuilder(additionalFields.size * 2)
        for (additionalField in additionalFields) {
            stringBuilder.append(twoDigits(additionalField.type.value.toInt()))
            stringBuilder.append(twoDigits(additionalField.value.length))
            stringBuilder.append(additionalField.value)
        }

        length = stringBuilder.length
        payload = stringBuilder.toString()
        type = QRCodeBlockType.AdditionalDataField
        encoded = "${twoDigits(type.value.toString().toInt())}${twoDigits(length)}$payload"
    }

    private fun parseType(id: String): QRCodeBlockType {
        // Ids 55 to 57, 61 and anything above 63 fall through to Default.
        return when (id.toInt()) {
            0 -> QRCodeBlockType.PayloadFormatIndicator
            1 -> QRCodeBlockType.PointOfInitiationMethod
            in 2..51 -> QRCodeBlockType.MerchantAccountInformation
            52 -> QRCodeBlockType.MerchantCategoryCode
            53 -> QRCodeBlockType.TransactionCurrency
            54 -> QRCodeBlockType.TransactionAmount
            58 -> QRCodeBlockType.CountryCode
            59 -> QRCodeBlockType.MerchantName
            60 -> QRCodeBlockType.MerchantCity
            62 -> QRCodeBlockType.AdditionalDataField
            63 -> QRCodeBlockType.Crc
            else -> QRCodeBlockType.Default
        }
    }

    private fun twoDigits(number: Int): String {
        // Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; 100 or more yields three digits, so
        // payloads must stay under 100 characters.
        return if (number <= 9) "0$number" else number.toString()
    }

    override fun toString(): String {
        // Returns only the type name, without the payload.
        return type.name
    }
}
