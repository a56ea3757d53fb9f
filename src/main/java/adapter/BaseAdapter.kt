/*
 * Lets one adapter show mixed rows, because each row supplies its own view type, layout and
 * holder. A holder is created from the first current item whose type matches the requested view
 * type, bound with any payloads, and unbound when it is recycled, using the item it remembered at
 * bind time.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import items.BaseListItem

/**
 * A RecyclerView adapter over [BaseListItem] rows; each row inflates its own layout and creates its
 * own holder. A row click is passed to [onItemClick] with the clicked row.
 */
open class BaseAdapter<Item : BaseListItem<*, *>>(
    private val onItemClick: ((Item) -> Unit)? = null
) : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<Item>>() {

    var items: List<Item> = emptyList()
        private set

    fun setItems(list: List<Item>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Item> {
        // first throws if no current item has viewType; view types only come from getItemViewType
        // over items, so one normally exists.
        val prototype = items.first { it.type == viewType }
        val view = LayoutInflater.from(parent.context).inflate(prototype.layoutId, parent, false)
        val holder = prototype.createViewHolder(view) as BaseViewHolder<Item>
        // The position is read at click time, not at creation, because the holder is reused for
        // other rows; NO_POSITION, while a row is being removed, is ignored.
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Item>, position: Int) =
        onBindViewHolder(holder, position, emptyList())

    override fun onBindViewHolder(holder: BaseViewHolder<Item>, position: Int, payloads: List<Any>) {
        val item = items[position]
        // Stored so that onViewRecycled can pass unbind the exact item this holder last showed.
        holder.boundItem = item
        holder.bind(item, payloads)
    }

    override fun onViewRecycled(holder: BaseViewHolder<Item>) {
        holder.boundItem?.let { holder.unbind(it) }
        holder.boundItem = null
    }

    abstract class BaseViewHolder<Item>(view: View) : RecyclerView.ViewHolder(view) {

        internal var boundItem: Item? = null

        abstract fun bind(item: Item, payloads: List<Any>)

        open fun unbind(item: Item) {}
    }
}
