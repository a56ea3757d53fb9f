/*
 * Declares a list whose changing operations return a new list instead of mutating this one, plus a
 * mutable builder whose build() gives back a persistent list.
 */
package app.persistent

interface PersistentList<E> : ImmutableList<E>, ImmutableCollection<E> {

    fun removeAt(index: Int): PersistentList<E>
    fun removeWhere(predicate: (E) -> Boolean): PersistentList<E>
    fun add(index: Int, element: E): PersistentList<E>
    fun add(element: E): PersistentList<E>
    fun addAll(elements: Collection<E>): PersistentList<E>
    fun builder(): PersistentListBuilder<E>
    fun remove(element: E): PersistentList<E>
    fun removeAll(elements: Collection<E>): PersistentList<E>
    operator fun set(index: Int, element: E): PersistentList<E>

    /**
     * Mutable counterpart: changes made through its MutableList methods become a list when build()
     * is called.
     */
    interface PersistentListBuilder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }
}
