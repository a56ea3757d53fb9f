/*
 * Builds a product label view that inflates its layout into itself and fills it once, in init,
 * from an optional ProductLabel. With no item, every text stays null and no barcode is drawn. The
 * amount is shown with three decimal digits followed by the measure, and the price carries the
 * short tenge unit. A non-empty barcode is encoded as a Code 128 bitmap. The item is taken only
 * through the constructor, so showing a different product needs a new view.
 */
package app.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.barcode.BitmapConverter
import app.pricing.ProductLabel
import app.util.formatWithUnit
import app.util.toPlainScaled
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import kz.soldanor.trinity.R
import app.ui.binding2.ProductLabelBinding

class PriceTagView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
    private val priceItem: ProductLabel? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Declared before init so the binding exists when init runs, since Kotlin runs initializers in
     * order; it inflates straight into this FrameLayout.
     */
    val binding: ProductLabelBinding =
        ProductLabelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding) {
            productNameTextView.text = priceItem?.productName
            codeTextView.text = priceItem?.shortCode
            // A null amount leaves the weight text null.
            weightTextView.text = priceItem?.productAmount?.let {
                "${it.toPlainScaled(decimalDigits = 3)} ${priceItem.measure}"
            }
            organizationTextView.text = priceItem?.organization
            priceTextView.text = priceItem?.price?.run {
                this.formatWithUnit(unit = context.getString(R.string.tenge_short))
            }

            // A null or empty barcode leaves the image view as the layout set it.
            priceItem?.barcode?.let {
                if (it.isNotEmpty()) {
                    setupBarcode(it)
                }
            }
        }
    }


    private fun setupBarcode(barcode: String) {
        val multiFormatWriter = MultiFormatWriter()
        // Encodes into a 200 by 50 matrix with a zero margin, then converts it to a bitmap for the
        // image view.
        val bitmapMatrix = multiFormatWriter.encode(
            barcode,
            BarcodeFormat.CODE_128,
            200,
            50,
            mapOf(EncodeHintType.MARGIN to 0)
        )
        binding.barcodeImageView.setImageBitmap(BitmapConverter().convert(bitmapMatrix))
    }
}
