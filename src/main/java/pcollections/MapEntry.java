/*
 * Immutable key-value pair used as the element of PersistentHashMap buckets. Equality compares
 * both key and value with null-safe checks. The hash XORs the two hash codes, with a null counting
 * as 0, the same formula java.util.Map.Entry uses.
 */
package pcollections;

import java.io.Serializable;

final class MapEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public boolean equals(Object object) {
        if (!(object instanceof MapEntry)) {
            return false;
        } else {
            MapEntry other = (MapEntry) object;
            return (key == null ? other.key == null : key.equals(other.key))
                    && (value == null ? other.value == null : value.equals(other.value));
        }
    }

    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return key + "=" + value;
    }
}
