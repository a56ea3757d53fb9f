package productsearch

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.locale2.LocalizedText
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import kz.soldanor.trinity.R
import product.ProductInGroup

/**
 * One search result row. A row with no product and isSelected set acts as a hidden filler row.
 */
open class SearchedProductItem(
    val product: ProductInGroup?,
    val container: SelectedProductInGroupContainer,
) : ModelAbstractItem<ProductInGroup?, SearchedProductItem.ProductViewHolder>(product) {

    private val layoutId: Int
        get() = R.layout.searched_product_list_item

    private val viewTypeId: Int
        get() = R.layout.searched_product_list_item

    override val type: Int
        get() = viewTypeId

    override val layoutRes: Int
        get() = layoutId

    override fun getViewHolder(v: View): ProductViewHolder {
        return ProductViewHolder(v)
    }

    override var isSelected: Boolean = false

    class ProductViewHolder(view: View) :
        FastAdapter.ViewHolder<SearchedProductItem>(view) {

        val checkBox: CheckBox = itemView.findViewById(R.id.checkBoxProduct)

        override fun bindView(item: SearchedProductItem, payloads: List<Any>) {
            // A row flagged isSelected is never shown. It collapses to GONE and skips the rest of
            // binding.
            if (item.isSelected) {
                itemView.visibility = View.GONE
                return
            }

            // Views are recycled, so visibility must be restored after an earlier hidden bind.
            itemView.visibility = View.VISIBLE

            // With no product, the row stays visible and keeps what unbindView cleared it to.
            val product = item.product ?: return
            checkBox.text = LocalizedText.pick(product.nameKz, product.nameRu, product.nameEn)
            // The checked state comes from the shared container, matched by id, so a rebound row
            // shows the current selection.
            checkBox.isChecked = item.container.selectedProducts.any { it.id == product.id }
        }

        /**
         * Clears text and check so a recycled view never shows a stale product.
         */
        override fun unbindView(item: SearchedProductItem) {
            checkBox.text = null
            checkBox.isChecked = false
        }
    }

    /**
     * Implementation class of [ClickEventHook] which handles checking products
     */
    class ProductSelectionListener(private val container: SelectedProductInGroupContainer) :
        ClickEventHook<SearchedProductItem>() {

        /**
         * Using this method, we tell the adapter that we would like to receive callback of onClick
         * not to the whole view of product ([SearchedProductItem]) but to a particular checkbox in this view
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? ProductViewHolder)?.checkBox
        }

        /**
         * This callback will be launched when the user activates the row checkbox
         */
        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<SearchedProductItem>,
            item: SearchedProductItem,
        ) {
            // Rows without a product ignore clicks.
            val product = item.product ?: return

            if (v is CheckBox) {
                // The container adds the product when checked and removes it by id when unchecked.
                container.onCheckedChanged(product, v.isChecked)
            }
        }
    }
}
