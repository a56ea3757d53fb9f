/*
 * Base RecyclerView holder that remembers the last item bound to it and passes it to subclasses
 * typed as T. An item of another type is still stored but is not passed to bindItem. The lifecycle
 * and payload hooks do nothing by default.
 */
package content.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseContentHolder<C : ContentType, T : BaseContentItem<C>>(
        private val containerView: View,
    ) : RecyclerView.ViewHolder(containerView) {

    /**
     * View content linked to this holder
     */
    private var boundItem: BaseContentItem<*>? = null

    /**
     * Linked RecyclerView
     */
    open val innerRecyclerView: RecyclerView?
        get() = null

    @Suppress("unchecked_cast")
    fun bind(item: BaseContentItem<*>) {
        boundItem = item
        (item as? T)?.let { bindItem(it) }
    }

    abstract fun bindItem(item: T)

    @Suppress("unchecked_cast")
    val currentItem: T? get() = boundItem as? T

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
        boundItem = item
        payloads.forEach {
            // Each payload key gets one onPayloadChanged call with the same item, and bindItem is
            // not called, so only the changed parts are redrawn.
            onPayloadChanged(it, item as T)
        }
    }
}
