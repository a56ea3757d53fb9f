package app.collections2

import androidx.collection.SparseArrayCompat

/**
 * Read-only iterator over the values held by this collection, in index order.
 */
fun <T> SparseArrayCompat<T>.a(): Iterator<T> = object : Iterator<T> {
    // Each next() reads the current index, then advances by one.
    private var index = 0
    override fun hasNext(): Boolean { return index < this@a.size() }
    override fun next(): T { return this@a.valueAt(index++) }
}
