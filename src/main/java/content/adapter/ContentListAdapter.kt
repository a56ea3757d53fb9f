/*
 * Paged version of the content adapter. Items come from a PagedList and are diffed with
 * ItemComparator. Holder creation goes to a private ContentAdapter built from the same content
 * types, so both adapters resolve view types the same way.
 */
package content.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter

class ContentListAdapter<T : ContentType>(
        contentTypes: Array<T>,
    ) : PagedListAdapter<BaseContentItem<T>, BaseContentHolder<T, BaseContentItem<T>>>(
    BaseContentItem.ItemComparator()
) {

    private val contentAdapter = ContentAdapter(contentTypes)

    @Suppress("unchecked_cast")
    override fun onBindViewHolder(holder: BaseContentHolder<T, BaseContentItem<T>>, position: Int) {
        // getItem returns null for a placeholder slot that is not loaded yet, and such a position
        // is left unbound.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    @Suppress("unchecked_cast")
    override fun onBindViewHolder(
            holder: BaseContentHolder<T, BaseContentItem<T>>,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // A key set produced by getChangePayload leads to a partial rebind. Otherwise the base
        // method performs a full bind.
        val keys = payloads.firstOrNull() as? Set<String>
        if (keys != null) {
            getItem(position)?.let { item ->
                holder.bindWithPayloads(item, keys)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseContentHolder<T, BaseContentItem<T>> = contentAdapter.onCreateViewHolder(parent, viewType)

    override fun onViewAttachedToWindow(holder: BaseContentHolder<T, BaseContentItem<T>>) {
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseContentHolder<T, BaseContentItem<T>>) {
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: BaseContentHolder<T, BaseContentItem<T>>) {
        holder.onViewRecycled()
    }

    /**
     * The non-null assertion throws at a placeholder position, because it has no item to take a
     * view type from.
     */
    override fun getItemViewType(position: Int) = getItem(position)!!.contentType.type()
}
