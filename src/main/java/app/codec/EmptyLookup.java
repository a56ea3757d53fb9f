package app.codec;

/**
 * A {@link Lookup} that supports no operation; every method throws
 * {@link UnsupportedOperationException}.
 */
public final class EmptyLookup<V> implements Lookup<V> {
    /**
     * A single raw instance serves every value type, which works because it never holds or returns
     * a value.
     */
    private static final EmptyLookup INSTANCE = new EmptyLookup<Object>();

    /**
     * Returns the shared empty lookup instance.
     */
    @SuppressWarnings("unchecked")
    public static <V> EmptyLookup<V> empty() {
        return INSTANCE;
    }

    @Override
    public int indexOf(V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V lookup(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V lookupLong(long key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V lookupInt(int key) {
        throw new UnsupportedOperationException();
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private EmptyLookup() { }
}
