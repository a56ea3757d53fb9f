/*
 * Renders a string as a 400 by 400 black-and-white QR code Bitmap. ZXing's QRCodeWriter encodes
 * the text into a BitMatrix of the same size, and each set module becomes a black pixel and each
 * unset one a white pixel.
 */
package qr.halyk

import android.graphics.Bitmap
import android.graphics.Color
import app.base.UseCase
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class QrCodeGenerator : UseCase<QrCodeGenerator.Param, Bitmap>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    override suspend fun execute(parameters: Param): Bitmap {

        val bitMatrix = QRCodeWriter().encode(
            parameters.data,
            BarcodeFormat.QR_CODE,
            400,
            400
        )

        // RGB_565 takes 2 bytes per pixel, so 400 x 400 uses 320,000 bytes. The loops index
        // bitMatrix by the bitmap's width and height, so both sizes must stay equal.
        val bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565)
        for (x in 0 until bmp.width) {
            for (y in 0 until bmp.height) {
                // One setPixel call per pixel means 160,000 calls for each image.
                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        return bmp
    }

    data class Param(val data: String)
}
