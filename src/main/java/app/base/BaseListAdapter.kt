/*
 * RecyclerView adapter base that keeps its own list of items, binds each holder to the item at its
 * position and passes recycling on to the holder's hook.
 */
package app.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<ItemType> : RecyclerView.Adapter<BaseViewHolder<ItemType>>() {
    private val items = mutableListOf<ItemType>()

    open fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: BaseViewHolder<ItemType>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: BaseViewHolder<ItemType>) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    /**
     * The items are copied into the adapter's list, so later changes to the caller's list are not
     * seen; every row is then rebound.
     */
    open fun setItems(items: List<ItemType>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
