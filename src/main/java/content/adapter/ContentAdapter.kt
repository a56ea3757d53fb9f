/*
 * Drives a RecyclerView from a plain list of content items. Assigning items diffs the old and new
 * lists on the calling thread, sends the changes to the adapter, then calls onDataChanged. Each
 * item's view type comes from its content type, and the matching entry of contentTypes builds the
 * holder. Nested lists inside holders all share one view pool.
 */
package content.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ContentAdapter<T : ContentType>(
        private val contentTypes: Array<T>,
    ) : RecyclerView.Adapter<BaseContentHolder<T, BaseContentItem<T>>>() {

    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The setter is exposed to Java as replaceItems so that its JVM name does not clash with the
     * setItems function below.
     */
    @set:JvmName("replaceItems")
    var items: List<BaseContentItem<T>> by ItemsObserver(emptyList(), this)

    /**
     * Same as assigning [items]; kept for callers that set the list through a call.
     */
    fun setItems(items: List<BaseContentItem<T>>) {
        this.items = items
    }

    var onDataChanged: () -> Unit = {}

    @Suppress("unchecked_cast")
    override fun onBindViewHolder(holder: BaseContentHolder<T, BaseContentItem<T>>, position: Int) {
        holder.bind(items[position])
    }

    @Suppress("unchecked_cast")
    override fun onBindViewHolder(
        holder: BaseContentHolder<T, BaseContentItem<T>>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (payloads.firstOrNull() as? Set<String>)?.let {
            // If the first payload is a set of keys, the holder is partly rebound. Any other
            // payload goes to the base method, which does a full bind.
            holder.bindWithPayloads(items[position], it)
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

    @Suppress("unchecked_cast")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseContentHolder<T, BaseContentItem<T>> {
        // first throws NoSuchElementException when no entry reports this view type, so every
        // content type an item can carry must be in contentTypes.
        val contentType = contentTypes.first {
            it.type() == viewType
        }
        val layoutInflater = LayoutInflater.from(parent.context)
        return (contentType.createHolder(layoutInflater, parent) as BaseContentHolder<T, BaseContentItem<T>>)
                .apply { innerRecyclerView?.setRecycledViewPool(recycledViewPool) }
    }

    override fun onViewAttachedToWindow(holder: BaseContentHolder<T, BaseContentItem<T>>) {
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseContentHolder<T, BaseContentItem<T>>) {
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: BaseContentHolder<T, BaseContentItem<T>>) {
        holder.onViewRecycled()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position].contentType.type()

    private class ItemsObserver<T : ContentType>(
            initialValue: List<BaseContentItem<T>>,
            private val adapter: ContentAdapter<T>
    ) : ObservableProperty<List<BaseContentItem<T>>>(initialValue) {

        override fun afterChange(
                property: KProperty<*>,
                oldValue: List<BaseContentItem<T>>,
                newValue: List<BaseContentItem<T>>
        ) {
            val adapterCallback = BaseContentItem.ItemDiffCallback(oldValue, newValue)
            // The diff uses isSameItem to match rows. With its default of false, every old item
            // counts as removed and every new one as inserted.
            val diffResult = DiffUtil.calculateDiff(adapterCallback)
            diffResult.dispatchUpdatesTo(adapter)
            adapter.onDataChanged()
        }
    }
}
