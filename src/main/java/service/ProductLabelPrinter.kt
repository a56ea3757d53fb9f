/*
 * Prints a product price label on the selected Bluetooth printer by drawing a PriceTagView
 * off-screen into a bitmap. The view is sized to 76 by 28 millimetres in device pixels, drawn,
 * then stretched to 608 by 224 pixels. The result is split into top and bottom halves, which go as
 * one list to the POS printer manager. Each intermediate bitmap is recycled once the next one has
 * been made from it.
 */
package service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.TypedValue
import android.view.View
import app.pricing.ProductLabel
import app.presentation.PriceTagView
import printer2.PrinterManager
import printer2.PrinterManager2

class ProductLabelPrinter(private val context: Context, private val printerManager: PrinterManager2, private val posPrinterManager: PrinterManager) {

    /**
     * Stretches to exactly 608x224 with no regard to aspect ratio, using filtering. For example, a
     * 300x110 source gets scale factors of about 2.03 and 2.04.
     */
    private fun scaleLabelBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            postScale(
                608f / bitmap.width,
                224f / bitmap.height
            )
        }
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    private fun renderLabelBitmaps(productLabel: ProductLabel): List<Bitmap> {
        val startX = 0
        val startY = 0
        // Millimetres become pixels through the display density, so this size varies by device.
        // The later fixed 608x224 scaling makes the printed size the same everywhere.
        val widthX = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_MM, 76f,
            context.resources.displayMetrics
        ).toInt()
        val heightY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_MM, 28f,
            context.resources.displayMetrics
        ).toInt()

        // Render the price tag view to a bitmap
        val priceTagView = PriceTagView( context,priceItem = productLabel)
        priceTagView.layout(startX, startY, widthX, heightY)
        priceTagView.measure(View.MeasureSpec.makeMeasureSpec(widthX, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(heightY, View.MeasureSpec.EXACTLY))
        // With EXACTLY measure specs, the measured size normally equals widthX by heightY, and the
        // bitmap below takes its size from this layout.
        priceTagView.layout(startX, startY, priceTagView.measuredWidth, priceTagView.measuredHeight)

        // RGB_565 has no alpha channel: the label's layout draws its white background, or transparent areas would
        // come out black.
        val bitmap = Bitmap.createBitmap(
            priceTagView.width,
            priceTagView.height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        priceTagView.draw(canvas)
        val scaledBitmap = scaleLabelBitmap(bitmap)
        bitmap.recycle()

        // At a 224-pixel height each part is 608 by 112. With an odd height, the bottom row would
        // be left out.
        val halfHeight = scaledBitmap.height / 2
        val parts = listOf(
            Bitmap.createBitmap(
                scaledBitmap,
                0,
                0,
                scaledBitmap.width,
                halfHeight
            ),
            Bitmap.createBitmap(
                scaledBitmap,
                0,
                halfHeight,
                scaledBitmap.width,
                halfHeight
            )
        )
        // Both halves were copied out as new bitmaps, so the scaled source is no longer needed
        // once the list exists.
        scaledBitmap.recycle()
        return parts
    }

    /**
     * Does nothing when no Bluetooth device is selected, and the label is only rendered after a
     * device is found.
     */
    fun printProductLabel(productLabel: ProductLabel){
        printerManager.findSelectedBluetoothDevice()?.let { printer ->
            posPrinterManager.printBitmaps(printer.port,renderLabelBitmaps(productLabel))
        }
    }
}
