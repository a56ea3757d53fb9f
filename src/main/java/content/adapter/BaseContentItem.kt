package content.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Base adapter data item type with customized Diff features, e.g. payloads
 */
abstract class BaseContentItem<T : ContentType>(
    private var id: String
) {

    /**
     * Check if [this] item and [other] item represent the same item, e.g. the same DB entity,
     * with different or same contents
     */
    open fun isSameItem(other: BaseContentItem<T>): Boolean = false

    /**
     * Check if two item has the same content to it renders the same
     *
     * Example of same content, but different usages by its identity:
     * - scanned entity list A contain entity E that has a barcode B1;
     * - Scanned entity list B contain entity E_B that has a barcode B2;
     * All items in both anonymous lists LA and LB will render the same, then [isContentSame] should
     * return true for them, but in fact, they are the different objects [isSameItem] should return
     * false for similar items from these lists
     */
    open fun isContentSame(other: BaseContentItem<T>): Boolean =
        this.getItemId() == other.getItemId() && this.contentType == other.contentType

    /**
     * Collect all changed item keys into [keys], diffed with [other] item
     */
    open fun addChangedKeys(other: BaseContentItem<T>, keys: MutableSet<String>) {
    }

    /**
     * Collect all changed keys when [other] item changed its data completely and
     * simply set it payload requires to reset view data
     */
    fun getChangePayload(other: BaseContentItem<T>): Set<String>? {
        // Returns null instead of an empty set when no keys changed. DiffUtil then sends no
        // payload and the holder gets a full bind.
        return mutableSetOf<String>().apply {
            addChangedKeys(other, this)
        }.takeIf { it.isNotEmpty() }
    }

    /**
     * Open so a subclass can take its identity from its own data instead of the constructor value.
     * The default isContentSame compares this value.
     */
    open fun getItemId(): String = id

    abstract val contentType: T

    /**
     * Adapts item lists to DiffUtil by position. isSameItem defaults to false, so items of a
     * subclass that does not override it never match. Every update then dispatches as removals
     * plus insertions, and payloads are never requested.
     */
    class ItemDiffCallback<T : ContentType>(
        private val oldList: List<BaseContentItem<T>>,
        private val newList: List<BaseContentItem<T>>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].isSameItem(newList[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].isContentSame(newList[newItemPosition])

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].getChangePayload(newList[newItemPosition])
    }

    /**
     * Same rules as ItemDiffCallback, for list adapters that diff by item instead of by position.
     */
    class ItemComparator<T : ContentType> : DiffUtil.ItemCallback<BaseContentItem<T>>() {

        override fun areItemsTheSame(
            oldItem: BaseContentItem<T>,
            newItem: BaseContentItem<T>
        ): Boolean = oldItem.isSameItem(newItem)

        override fun areContentsTheSame(
            oldItem: BaseContentItem<T>,
            newItem: BaseContentItem<T>
        ): Boolean = oldItem.isContentSame(newItem)

        override fun getChangePayload(oldItem: BaseContentItem<T>, newItem: BaseContentItem<T>) =
            oldItem.getChangePayload(newItem)
    }
}
