/*
 * FastAdapter list item that shows one ProductInGroup: a localized title, its order, short code
 * and price with a currency symbol. ViewHolder finds the views once and fills them on each bind.
 */
package app.product.group

import android.view.View
import android.widget.TextView
import app.locale2.LocalizedText
import app.util.formatGrouped as formatPrice
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import kz.soldanor.trinity.R
import product.ProductInGroup

open class ProductInGroupItem(
    val product: ProductInGroup
) : ModelAbstractItem<ProductInGroup, ProductInGroupItem.ViewHolder>(product) {

    private val layoutId: Int = R.layout.product_in_group_list_item
    /**
     * View type equals the layout resource id, so every item of this class shares one view type
     * and its recycled holders.
     */
    override val type: Int = layoutId

    override val layoutRes: Int = layoutId

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ProductInGroupItem>(view) {

        private val titleView: TextView = view.findViewById(R.id.tvTitle)
        private val orderView: TextView = view.findViewById(R.id.tvOrder)
        private val codeView: TextView = view.findViewById(R.id.tvCode)
        private val priceView: TextView = view.findViewById(R.id.tvPrice)

        override fun bindView(item: ProductInGroupItem, payloads: List<Any>) {
            // LocalizedText.pick chooses among the three name fields.
            titleView.text = LocalizedText.pick(item.product.nameKz, item.product.nameRu, item.product.nameEn)
            orderView.text = item.product.order.toString()
            codeView.text = item.product.shortCode
            // The price is formatted with formatGrouped, imported as formatPrice, and joined to
            // the tenge symbol string with two spaces.
            priceView.text = "${item.product.price.formatPrice()}  ${itemView.resources.getString(R.string.tenge_symbol)}"
        }

        override fun unbindView(item: ProductInGroupItem) {
            // Only the title is cleared here. The other views keep their text until the next
            // bindView overwrites it.
            titleView.text = null
        }
    }
}
