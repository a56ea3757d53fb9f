/*
 * Two-digit sub-field ids used inside a QR code's additional data block.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep

@Keep
enum class QRCodeAdditionDataFieldType(val value: String) {
    BillNumber("01"),
    TerminalId("07"),
    None("")
}
