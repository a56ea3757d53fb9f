package qrcode

import kz.soldanor.trinity.mvisaqr.model.BankType

/**
 * Pairs raw QR content with its BankType; equality compares both.
 */
data class QrCode(val qrContent: String, val bankType: BankType) {
}
