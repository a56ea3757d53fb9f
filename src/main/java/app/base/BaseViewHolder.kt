/*
 * View holder base: bind fills the view from an item, and BaseListAdapter calls onRecycled when
 * the view is recycled.
 */
package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<ItemType>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: ItemType)

    open fun onRecycled() {}
}
