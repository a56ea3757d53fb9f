/*
 * Defines a read-only list type and a view that shows a slice of another such list by shifting
 * indexes, without copying its elements.
 */
package app.persistent

import counter.RangeChecks

interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    class SubList<E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        private val toIndex: Int,
    ) : AbstractList<E>(), ImmutableList<E> {

        init {
            RangeChecks.checkRangeBounds(fromIndex, toIndex, source.size)
        }

        override val size: Int = toIndex - fromIndex

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            RangeChecks.checkRangeBounds(fromIndex, toIndex, size)
            // The new bounds are shifted by this view's own start, so the view reads the original
            // source directly; for example, start 2 with subList(1, 3) covers source indexes 3
            // until 5.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }

        override fun get(index: Int): E {
            RangeChecks.checkElementIndex(index, size)
            return source[fromIndex + index]
        }
    }
}
