/*
 * Produces the QR image for one order. QrBuilder parses the stored QR string into a block and
 * builds a payload that adds the amount and order id. The encoded payload is then handed to
 * QrCodeGenerator through invoke to draw the bitmap.
 */
package qr.halyk

import android.graphics.Bitmap
import app.base.UseCase
import emv.qr.QrBuilder
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class QrCodeImageUseCase(private val qrCodeGenerateUseCase: QrCodeGenerator) :
    UseCase<QrCodeImageUseCase.Param, Bitmap>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    override suspend fun execute(parameters: Param): Bitmap {
        // A new QrBuilder is created on each call, so no builder state carries over between
        // orders.
        val builder = QrBuilder()
        val qrBlock = builder.createQrBlock(parameters.qrCode)

        val payload = builder.buildPayload(qrBlock, parameters.amount, parameters.orderId)

        return qrCodeGenerateUseCase.invoke(QrCodeGenerator.Param(payload.encode()))
    }

    data class Param(
        val amount: BigDecimal,
        val qrCode: String,
        val orderId: String
    )

}
