/*
 * Iterates a map's values by reading each entry through nextEntry and returning only its value,
 * and throws IllegalStateException when no entry comes back.
 */
package mapiter

private class MapValueIterator<out K, out V>(
  map: MutableMapLike<K, V>,
  iterator: Iterator<Map.Entry<K, V>>
) : BaseMapIterator<K, V>(map, iterator), Iterator<V> {
  override fun next(): V {
    val entry = nextEntry() ?: throw IllegalStateException()
    advance()
    return entry.value
  }
}
