/*
 * Adds the java.util.Map interface to SimpleArrayMap by handing MapCollections a set of callbacks.
 * entrySet, keySet and values all get their views from one lazily created MapCollections instance.
 * Its read callbacks work directly on the inherited mArray and mSize. Its write callbacks go back
 * through this map's put, removeAt, setValueAt and clear.
 */
package app.collections2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * {@link SimpleArrayMap} 的子类
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    // 用于map的接口操作的结构
    MapCollections<K, V> mapCollections;

    /**
     * Builds the adapter on the first call and caches it in mapCollections, so every later
     * entrySet, keySet or values call shares the same instance.
     */
    private MapCollections<K, V> getCollection() {
        if (mapCollections == null) {
            mapCollections = new MapCollections<K, V>() {
                @Override
                protected void colClear() {
                    ArrayMap.this.clear();
                }

                @Override
                protected Object colGetEntry(int index, int offset) {
                    // Each entry takes two consecutive array slots, so entry 3 with offset 1 reads
                    // mArray[(3 << 1) + 1] = mArray[7].
                    return mArray[(index << 1) + offset];
                }

                @Override
                protected Map<K, V> colGetMap() {
                    return ArrayMap.this;
                }

                @Override
                protected int colGetSize() {
                    return mSize;
                }

                @Override
                protected int colIndexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override
                protected int colIndexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override
                protected void colPut(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                protected void colRemoveAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                protected V colSetValue(int index, V value) {
                    return ArrayMap.this.setValueAt(index, value);
                }
            };
        }
        return mapCollections;
    }

    /**
     * 构造函数
     */
    public ArrayMap() {
        super();
    }

    /**
     * 创建大小为给定数量的 entry 的 ArrayMap。
     */
    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(SimpleArrayMap map) {
        super(map);
    }


    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollection().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollection().getKeySet();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Reserves room once for the worst case in which no incoming key is already present. For
        // example, 4 existing plus 3 incoming reserves 7 entries, even if some puts only overwrite
        // values.
        ensureCapacity(mSize + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Delegates to the shared static helper in MapCollections and returns its result unchanged.
     */
    public boolean removeAll(Collection<?> collection) {
        return MapCollections.removeAllHelper(this, collection);
    }


    @Override
    public Collection<V> values() {
        return getCollection().getValuesCollection();
    }
}
