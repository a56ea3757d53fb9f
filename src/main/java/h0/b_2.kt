package h0

import app.persistent.h_2
import g0.d_2

class b_2<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: d_2<E, a_2>
) : AbstractSet<E>(), h_2<E> {

    companion object Companion {
        /**
         * One shared empty instance; the unchecked cast holds because it has no elements.
         */
        private val H = b_2<Nothing>(i0.c_2, i0.c_2, d_2.a())

        fun <E> a(): h_2<E> = H as h_2<E>
    }

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    /**
     * Iteration starts at firstElement and follows the links stored in the map.
     */
    override fun iterator(): Iterator<E> = c_2(firstElement, hashMap)

    override fun add(element: E): h_2<E> {
        // A present element returns this same instance, so its position never moves.
        if (hashMap.containsKey(element))
            return this

        return if (isEmpty()) {
            // insert root
            b_2(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.s(element, a_2())
            )
        } else {
            // append to tail
            b_2(
                firstElement = firstElement,
                lastElement = element,
                hashMap = hashMap
                    .s(lastElement as E, (hashMap[lastElement]!!).e(element))
                    .s(element, a_2(lastElement))
            )
        }
    }

    override fun remove(element: E): h_2<E> {
        // An absent element returns this unchanged.
        val node = hashMap[element] ?: return this

        var map = hashMap.t(element)

        // relink the neighbours around the removed element
        if (node.b())
            map = map.s(node.d() as E, map[node.d() as E]!!.e(node.c()))

        if (node.a())
            map = map.s(node.c() as E, map[node.c() as E]!!.f(node.d()))

        // First and last move only when the removed node sits at that end.
        val newFirst = if (!node.b()) node.c() else firstElement

        val newLast = if (!node.a()) node.d() else lastElement

        return b_2(newFirst, newLast, map)
    }
}
