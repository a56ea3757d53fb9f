/*
 * Draws text as a 245×245 QR code and returns it as ESC/POS bit-image bytes. toMonochromeBits
 * thresholds the ZXing bitmap into one bit per pixel in row-major order. The bits are then sent in
 * bands of 24 rows, with each column packed as three bytes, top byte first and top pixel in the
 * highest bit. Line spacing is set to 24 for the bands and to 30 afterwards.
 */
package app.printer.escpos

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import printer.PrinterCommands
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.BitSet

fun generateQrCodeBytes(text: String): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val outputStream = DataOutputStream(byteArrayOutputStream)

    val bitMatrix = QRCodeWriter().encode(
        text,
        BarcodeFormat.QR_CODE,
        245,
        245
    )

    val bitmap = BarcodeEncoder().createBitmap(bitMatrix)
    val widthLsb = bitmap.width and 0xFF
    val widthMsb = (bitmap.width shr 16) and 0xFF
    val widthInBytes = toMonochromeBits(bitmap)

    outputStream.write(PrinterCommands.LINE_SPACING_24)
    for (offset in 0 until bitmap.height step 24) {
        outputStream.write(PrinterCommands.BIT_IMAGE)
        outputStream.write(widthLsb)
        outputStream.write(widthMsb)

        for (x in 0 until bitmap.width) {
            for (k in 0..2) {
                var slice = 0
                for (b in 0..7) {
                    // offset is always a multiple of 24, so y works out to offset + 8k + b; for
                    // example, offset 24, k 1 and b 3 give row 35.
                    val y = offset / 8 * 8 + (k * 8) + b
                    val i = (y * bitmap.width) + x
                    // Indexes at or past the BitSet's length read as white, which also blanks rows
                    // below the bitmap in the last band. With 245 rows, rows 245 to 263 of the
                    // band starting at 240 come out empty.
                    val v: Int = if (i < widthInBytes.length()) {
                        if (widthInBytes.get(i)) 1 else 0
                    } else {
                        0
                    }
                    slice = slice or (v shl (7 - b))
                }
                outputStream.write(slice)
            }
        }
        outputStream.write(PrinterCommands.LINE_FEED)
    }
    outputStream.write(PrinterCommands.LINE_SPACING_30)
    return byteArrayOutputStream.toByteArray()
}

/**
 * Pixels whose weighted luminance is below 55 become set bits at index y × width + x. An exception
 * ends the scan and returns the bits set so far.
 */
fun toMonochromeBits(inputBitmap: Bitmap): BitSet {
    val threshold = 55
    val pixels = BitSet()
    try {
        var bitOffset = 0
        for (y in 0 until inputBitmap.height) {
            for (x in 0 until inputBitmap.width) {
                val color = inputBitmap.getPixel(x, y)
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                val averageColor = (0.299 * red + 0.587 * green + 0.114 * blue).toInt()
                if (averageColor < threshold) {
                    pixels[bitOffset] = true
                }
                bitOffset++
            }
        }
    } catch (e: Exception) {
        e.toString()
    }
    return pixels
}
