package util

/**
 * Small collection helpers shared by the mappers and UI states.
 */
object CollectionUtils {

    /**
     * Size of [collection], or [default] when it is null; used to presize lists.
     */
    @JvmStatic
    fun sizeOrDefault(collection: Collection<*>?, default: Int): Int = collection?.size ?: default

    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
