/*
 * Tag numbers of top-level blocks in a merchant-presented QR payload, such as 54 for the amount
 * and 63 for the CRC.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep

@Keep
enum class QRCodeBlockType(val value: Int) {
    PayloadFormatIndicator(0),
    PointOfInitiationMethod(1),
    MerchantAccountInformation(2),
    MerchantCategoryCode(52),
    TransactionCurrency(53),
    TransactionAmount(54),
    CountryCode(58),
    MerchantName(59),
    MerchantCity(60),
    AdditionalDataField(62),
    Crc(63),
    Default(100)
}
