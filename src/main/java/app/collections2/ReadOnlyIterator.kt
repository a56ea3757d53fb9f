package app.collections2

/**
 * Read-only iterator over the values held by this collection, in index order.
 */
fun <T> h_2<T>.a(): Iterator<T> = object : Iterator<T> {
    // Each next() reads the current index, then advances by one.
    private var index = 0
    override fun hasNext(): Boolean { return index < this@a.p() }
    override fun next(): T { return this@a.q(index++) }
}
