package resources

import androidx.annotation.DrawableRes
import kz.soldanor.trinity.R

/**
 * Background drawables of the sale-type badge, read by SaleType.
 */
object PrinterManager {
    @DrawableRes val SELL_BACKGROUND = R.drawable.bg_sale_type_sale
    @DrawableRes val RETURN_SELL_BACKGROUND = R.drawable.bg_sale_type_return_sell
}
