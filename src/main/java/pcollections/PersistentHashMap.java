/*
 * get and put hash the key, fetch that hash's bucket from the IntTreeMap, and scan the bucket for
 * an entry with an equal key. Keys must be non-null, because both methods call key.hashCode()
 * first. Each map caches its size, and put derives the new size from how much the bucket changed.
 */
package pcollections;

/*
 * Persistent hash map: entries are kept in buckets keyed by the key's hash code,
 * each bucket being a persistent list of entries.
 */
public final class PersistentHashMap<K, V> {

    private static final PersistentHashMap<Object, Object> EMPTY_MAP =
            new PersistentHashMap<>(IntTreeMap.empty(), 0);

    private final int size;

    private final IntTreeMap<PersistentList<MapEntry<K, V>>> buckets;

    private PersistentHashMap(
            IntTreeMap<PersistentList<MapEntry<K, V>>> buckets,
            int size) {
        this.buckets = buckets;
        this.size = size;
    }

    /**
     * Builds a message that names a method by index, where 1 picks one name and any other value
     * picks the other, then throws IllegalStateException. It never returns normally.
     */
    private static void reportNullReturn(int methodIndex) {
        Object[] args = new Object[2];
        args[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
        if (methodIndex != 1) {
            args[1] = "empty";
        } else {
            args[1] = "minus";
        }
        String format = String.format("@NotNull method %s.%s must not return null", args);
        throw new IllegalStateException(format);
    }

    public static <K, V> PersistentHashMap<K, V> empty() {
        @SuppressWarnings("unchecked")
        PersistentHashMap<K, V> map = (PersistentHashMap<K, V>) EMPTY_MAP;

        if (map == null) {
            reportNullReturn(0);
        }

        return map;
    }

    /**
     * A hash with no bucket yields the empty list, so callers never have to handle null.
     */
    private PersistentList<MapEntry<K, V>> bucketAt(int hashCode) {
        PersistentList<MapEntry<K, V>> result = buckets.get(hashCode);
        return result == null ? PersistentList.empty() : result;
    }

    /**
     * Returns the position of the first entry whose key equals key, or -1 if none does. put uses
     * it to locate the entry to replace.
     */
    private static <K, V> int indexOfKey(
            PersistentList<MapEntry<K, V>> entries,
            Object key) {
        int index = 0;
        PersistentList<MapEntry<K, V>> iteratorEntries = entries;

        while (iteratorEntries != null && iteratorEntries.size() > 0) {
            MapEntry<K, V> node = iteratorEntries.head;
            if (node.key.equals(key)) {
                return index;
            }

            iteratorEntries = iteratorEntries.tail;
            index++;
        }

        return -1;
    }

    public V get(Object key) {
        PersistentList<MapEntry<K, V>> iteratorEntries = bucketAt(key.hashCode());

        while (iteratorEntries != null && iteratorEntries.size() > 0) {
            MapEntry<K, V> node = iteratorEntries.head;
            if (node.key.equals(key)) {
                return node.value;
            }

            iteratorEntries = iteratorEntries.tail;
        }

        return null;
    }

    /**
     * Removes any entry with an equal key, then prepends the new one, so a bucket holds at most
     * one entry per key. Size moves by the bucket's growth. A bucket of 2 that already holds the
     * key goes 2, then 1, then 2, leaving size unchanged. A bucket of 2 without the key grows to
     * 3, so size rises by 1.
     */
    public PersistentHashMap<K, V> put(K key, V value) {
        PersistentList<MapEntry<K, V>> entries = bucketAt(key.hashCode());
        int oldSize = entries.size();
        int index = indexOfKey(entries, key);

        PersistentList<MapEntry<K, V>> afterRemoving = (index != -1) ? entries.removeAt(index) : entries;
        PersistentList<MapEntry<K, V>> updatedEntries = afterRemoving.prepend(new MapEntry<>(key, value));
        return new PersistentHashMap<>(
                buckets.put(key.hashCode(), updatedEntries),
                size - oldSize + updatedEntries.size()
        );
    }
}
