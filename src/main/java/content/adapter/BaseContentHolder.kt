package content.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseContentHolder<C : ContentType, T : BaseContentItem<C>>(
        private val containerView: View,
    ) : RecyclerView.ViewHolder(containerView) {

    /**
     * View content linked to this holder
     */
    private var currentItem: BaseContentItem<*>? = null

    /**
     * Linked RecyclerView
     */
    open val innerRecyclerView: RecyclerView?
        get() = null

    @Suppress("unchecked_cast")
    fun bind(item: BaseContentItem<*>) {
        currentItem = item
        (item as? T)?.let { bindItem(it) }
    }

    abstract fun bindItem(item: T)

    @Suppress("unchecked_cast")
    fun getCurrentItem() = currentItem as? T

    /**
     * Lifecycle hooks forwarded by both adapters. They are empty by default.
     */
    open fun onViewAttached() {}

    open fun onViewDetached() {}

    open fun onViewRecycled() {}

    open fun onPayloadChanged(
        payloadKey: String,
        item: T
    ) {
    }

    @Suppress("unchecked_cast")
    fun bindWithPayloads(item: BaseContentItem<*>, payloads: Set<String>) {
        // Stored before the per-key callbacks, so getCurrentItem already returns the new item
        // inside onPayloadChanged. With an empty set, only this changes.
        currentItem = item
        payloads.forEach {
            onPayloadChanged(it, item as T)
        }
    }
}
