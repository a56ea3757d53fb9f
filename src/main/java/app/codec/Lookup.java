package app.codec;

/**
 * Resolves values by an object, {@code long} or {@code int} key and gives the index of a value.
 *
 * @param <V> value type
 */
public interface Lookup<V> {
    /**
     * Implementations may reject any method; EmptyLookup throws UnsupportedOperationException from
     * all of them.
     */
    int indexOf(V value);

    V lookup(Object key);

    V lookupLong(long key);

    V lookupInt(int key);

}
