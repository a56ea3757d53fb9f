/*
 * Maps QR code responses to QrCode items, resolving each bank code to a BankType.
 */
package qrcode.di

import kz.soldanor.trinity.mvisaqr.model.BankType
import kz.soldanor.trinity.mvisaqr.model.QrCodeResponse
import qrcode.QrCode

internal object QrItemMapper {
    fun toItems(responses: List<QrCodeResponse>): List<QrCode> {
        // Keeps input order; empty input gives an empty list.
        return responses.map { response -> toItem(response) }
    }

    fun toItem(response: QrCodeResponse): QrCode {
        return QrCode(response.qrContent, BankType.fromCode(response.bankCode))
    }
}
