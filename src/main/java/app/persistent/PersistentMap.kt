/*
 * Declares a read-only map whose mutable builder produces a new map through build().
 */
package app.persistent

interface PersistentMap<K, V> : Map<K, V> {

    fun builder(): PersistentMapBuilder<K, V>

    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }
}
