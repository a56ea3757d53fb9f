/*
 * Keeps elements in insertion order on top of a persistent hash map, where each element maps to a
 * Links value naming its previous and next element. firstElement and lastElement mark the ends of
 * that chain and are EndOfChain in the empty set. add and remove never change fields; they build a
 * new set from the updated map. Iteration starts at firstElement and follows the links through the
 * map.
 */
package app.collections

import app.persistent.PersistentSet
import app.persistent.map.PersistentHashMap

class PersistentLinkedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, Links>
) : AbstractSet<E>(), PersistentSet<E> {

    companion object Companion {
        /**
         * One shared empty instance; the unchecked cast in empty is harmless because it holds no
         * element of any type.
         */
        private val EMPTY = PersistentLinkedSet<Nothing>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())

        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentLinkedSetIterator(firstElement, hashMap)

    override fun add(element: E): PersistentSet<E> {
        // Adding an element already present keeps its old position and returns the same instance.
        if (hashMap.containsKey(element))
            return this

        return if (isEmpty()) {
            // insert root
            PersistentLinkedSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, Links())
            )
        } else {
            // append to tail
            PersistentLinkedSet(
                firstElement = firstElement,
                lastElement = element,
                hashMap = hashMap
                    .put(lastElement as E, (hashMap[lastElement]!!).withNext(element))
                    .put(element, Links(lastElement))
            )
        }
    }

    override fun remove(element: E): PersistentSet<E> {
        val node = hashMap[element] ?: return this

        var map = hashMap.remove(element)

        // relink the neighbours around the removed element
        if (node.hasPrevious)
            // For a chain A, B, C, removing B points A's next at C and C's previous at A.
            map = map.put(node.previous as E, map[node.previous as E]!!.withNext(node.next))

        if (node.hasNext)
            map = map.put(node.next as E, map[node.next as E]!!.withPrevious(node.previous))

        // Removing the head makes its successor the new head; with a single element both ends
        // become that element's missing neighbours.
        val newFirst = if (!node.hasPrevious) node.next else firstElement

        val newLast = if (!node.hasNext) node.previous else lastElement

        return PersistentLinkedSet(newFirst, newLast, map)
    }
}
