/*
 * Implements a map that holds its smallest keys, at most maxArraySize of them, in an ascending
 * list of Entry objects found by binary search, and puts every larger key in a sorted overflow
 * map. put pushes the largest list entry into overflow when the list is full, and removing a list
 * entry pulls the smallest overflow entry back in, so every list key stays below every overflow
 * key. Iterating the list and then the overflow therefore gives ascending key order. Each mutator
 * calls checkMutable, so once makeImmutable has run, any change throws
 * UnsupportedOperationException.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {

  /**
   * Capacity of entryList; with 0, every entry goes to the overflow map.
   */
  private final int maxArraySize;
  /**
   * Starts as the shared empty list and becomes an ArrayList on the first insert.
   */
  private List<Entry> entryList;
  /**
   * Shared empty map until the first overflow put, then a TreeMap, then an unmodifiable wrapper
   * once frozen.
   */
  private Map<K, V> overflowMap;
  /**
   * Built on the first entrySet call; it is a live view backed by this map.
   */
  private volatile EntrySet entrySetCache;
  private boolean immutable;

  private SmallSortedMap(int arraySize) {
    this.maxArraySize = arraySize;
    this.entryList = Collections.emptyList();
    this.overflowMap = Collections.emptyMap();
  }

  /**
   * Before freezing, the value of every repeated field, which is a List, is wrapped as
   * unmodifiable; this must run before super.makeImmutable because Entry.setValue calls
   * checkMutable.
   */
  static <FieldDescriptorType extends FieldSet.FieldDescriptorLite<FieldDescriptorType>>
      SmallSortedMap<FieldDescriptorType, Object> newFieldMap(int arraySize) {
    return new SmallSortedMap<FieldDescriptorType, Object>(arraySize) {
      @Override
      public void makeImmutable() {
        if (!isImmutable()) {
          for (int i = 0; i < getNumArrayEntries(); i++) {
            Map.Entry<FieldDescriptorType, Object> entry = getArrayEntryAt(i);
            if (entry.getKey().isRepeated()) {
              final List value = (List) entry.getValue();
              entry.setValue(Collections.unmodifiableList(value));
            }
          }
          for (Map.Entry<FieldDescriptorType, Object> entry : getOverflowEntries()) {
            if (entry.getKey().isRepeated()) {
              final List value = (List) entry.getValue();
              entry.setValue(Collections.unmodifiableList(value));
            }
          }
        }
        super.makeImmutable();
      }
    };
  }

  public void makeImmutable() {
    if (!immutable) {
      // Wrapping blocks writes through views of the overflow map, such as getOverflowEntries,
      // which do not go through checkMutable.
      overflowMap = overflowMap.isEmpty() ? Collections.<K, V>emptyMap()
          : Collections.unmodifiableMap(overflowMap);

      immutable = true;
    }
  }

  public boolean isImmutable() {
    return immutable;
  }

  public Map.Entry<K, V> getArrayEntryAt(int index) {
    return entryList.get(index);
  }

  public int getNumArrayEntries() {
    return entryList.size();
  }

  /**
   * Callers get a shared empty iterable when nothing has overflowed.
   */
  public Iterable<Map.Entry<K, V>> getOverflowEntries() {
    return overflowMap.isEmpty() ? EmptyIterable.<Map.Entry<K, V>>getEmptyIterable()
        : overflowMap.entrySet();
  }

  @Override
  public int size() {
    return entryList.size() + overflowMap.size();
  }

  @Override
  public boolean containsKey(Object o) {
    K key = (K) o;
    return binarySearchInArray(key) >= 0 || overflowMap.containsKey(key);
  }

  @Override
  public V get(Object o) {
    K key = (K) o;
    int index = binarySearchInArray(key);
    if (index >= 0) {
      return entryList.get(index).getValue();
    }
    return overflowMap.get(key);
  }

  @Override
  public V put(K key, V value) {
    checkMutable();
    int index = binarySearchInArray(key);
    if (index >= 0) {
      // Replace existing array entry.
      return entryList.get(index).setValue(value);
    }
    ensureEntryListMutable();

    // Decodes the -(p+1) result of binarySearchInArray; for example, -3 gives insertion point 2.
    int insertionPoint = -(index + 1);
    // Example: with maxArraySize 4, a full list and a key above all four keys, the search returns
    // -5 and the insertion point 4 sends the key to overflow.
    if (insertionPoint >= maxArraySize) {
      // Put directly in overflow.
      return getMutableOverflow().put(key, value);
    }
    // Insert, and shift the last entry to overflow.
    if (entryList.size() == maxArraySize) {
      // The removed entry is the largest in the list and still smaller than every overflow key, so
      // the ordering invariant holds.
      final Entry lastEntryInArray = entryList.remove(maxArraySize - 1);
      getMutableOverflow().put(lastEntryInArray.getKey(), lastEntryInArray.getValue());
    }

    entryList.add(insertionPoint, new Entry(key, value));
    // The key was absent from the list, and because it sorts below the overflow keys it was absent
    // from overflow too, so there was no previous value.
    return null;
  }

  @Override
  public void clear() {
    checkMutable();
    if (!entryList.isEmpty()) {
      entryList.clear();
    }
    if (!overflowMap.isEmpty()) {
      overflowMap.clear();
    }
  }

  @Override
  public V remove(Object o) {
    checkMutable();
    K key = (K) o;
    int index = binarySearchInArray(key);
    if (index >= 0) {
      return removeArrayEntryAt(index);
    }
    // Skipping an empty overflow map means nothing has to be created just to look the key up.
    if (overflowMap.isEmpty()) {
      return null;
    }
    return overflowMap.remove(key);
  }

  /**
   * Refills the list from the overflow map's first and smallest entry, so the list stays full
   * while any overflow remains.
   */
  private V removeArrayEntryAt(int index) {
    checkMutable();
    final V removed = entryList.remove(index).getValue();
    if (!overflowMap.isEmpty()) {
      // Shift the first entry in the overflow to be the last entry in the array.
      Iterator<Map.Entry<K, V>> iterator = getMutableOverflow().entrySet().iterator();
      // Copies the key and value into a new list Entry because the TreeMap entry is removed on the
      // next line.
      this.entryList.add(new Entry(iterator.next()));
      iterator.remove();
    }
    return removed;
  }

  /**
   * @return A negative number if not found.
   */
  private int binarySearchInArray(K key) {
    int left = 0;
    int right = entryList.size() - 1;
    // Compare with the last element first.
    if (right >= 0) {
      int cmp = key.compareTo(entryList.get(right).getKey());
      if (cmp > 0) {
        // Key is past end of list.
        return -(right + 2);  // insert point is after "right".
      } else if (cmp == 0) {
        return right;
      }
    }
    while (left <= right) {
      // Invariant: If "key" exists, its array index must be within
      // the closed interval [left, right].
      int mid = (left + right) / 2;
      int cmp = key.compareTo((K) entryList.get(mid).getKey());
      if (cmp < 0) {
        right = mid - 1;
      } else if (cmp > 0) {
        left = mid + 1;
      } else {
        return mid;
      }
    }
    return -(left + 1);
  }

  private void checkMutable() {
    if (immutable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    // Two threads may each build an EntrySet; both instances read the same outer map.
    if (entrySetCache == null) {
      entrySetCache = new EntrySet();
    }
    return entrySetCache;
  }

  /**
   * Used only for list entries, and its setValue respects immutability.
   */
  private class Entry implements Comparable<Entry>, Map.Entry<K, V> {

    private final K key;
    private V value;

    Entry(Map.Entry<K, V> copy) {
      this(copy.getKey(), copy.getValue());
    }

    /**
     * Stores the given key and value in the Entry.
     */
    Entry(K key, V value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public int compareTo(Entry other) {
      return getKey().compareTo(other.getKey());
    }

    @Override
    public K getKey() {
      return key;
    }

    @Override
    public V getValue() {
      return value;
    }

    @Override
    public int hashCode() {
      // XORs the key and value hashes, matching the Map.Entry hashCode rule so these entries
      // compare and hash like other map entries.
      return (key == null ? 0 : key.hashCode())
          ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Map.Entry)) {
        return false;
      }

      Map.Entry<?, ?> other = (Map.Entry) o;
      return equalsNullable(key, other.getKey())
          && equalsNullable(value, other.getValue());
    }

    @Override
    public V setValue(V newValue) {
      checkMutable();
      final V oldValue = value;
      value = newValue;
      return oldValue;
    }

    @Override
    public String toString() {
      return key + "=" + value;
    }

    /**
     * equals() that handles null values.
     */
    private boolean equalsNullable(Object a, Object b) {
      return a == null ? b == null : a.equals(b);
    }
  }

  private class EntrySet extends AbstractSet<Map.Entry<K, V>> {

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
      return new EntryIterator();
    }

    @Override
    public boolean add(Map.Entry<K, V> entry) {
      // Inserts through the outer put, so placement in the list or in overflow follows the usual
      // rules.
      if (!contains(entry)) {
        put(entry.getKey(), entry.getValue());
        return true;
      }
      return false;
    }

    @Override
    public int size() {
      return SmallSortedMap.this.size();
    }

    @Override
    public boolean contains(Object o) {
      Map.Entry<?, ?> entry = (Map.Entry) o;
      final V existing = get(entry.getKey());
      final Object value = entry.getValue();
      // Reference equality also covers the case where both values are null.
      return existing == value || (existing != null && existing.equals(value));
    }

    @Override
    public boolean remove(Object o) {
      Map.Entry<?, ?> entry = (Map.Entry) o;
      if (contains(entry)) {
        SmallSortedMap.this.remove(entry.getKey());
        return true;
      }
      return false;
    }

    @Override
    public void clear() {
      SmallSortedMap.this.clear();
    }
  }

  private class EntryIterator implements Iterator<Map.Entry<K, V>> {

    /**
     * Index of the last entry returned from the list; once it reaches entryList.size(), iteration
     * has moved into overflow.
     */
    private int pos = -1;
    private boolean nextCalled;
    private Iterator<Map.Entry<K, V>> lazyOverflowIterator;

    @Override
    public Map.Entry<K, V> next() {
      nextCalled = true;
      if (++pos < entryList.size()) {
        return entryList.get(pos);
      }
      // Reached only after every list entry has been returned.
      return getOverflowIterator().next();
    }

    @Override
    public boolean hasNext() {
      return (pos + 1 < entryList.size())
          || getOverflowIterator().hasNext();
    }

    @Override
    public void remove() {
      if (!nextCalled) {
        throw new IllegalStateException("remove() was called before next()");
      }
      nextCalled = false;
      checkMutable();

      if (pos < entryList.size()) {
        // Removal shifts later list entries left and may move the first overflow entry to the end
        // of the list, so pos steps back and the next call to next() returns the element now at
        // that index.
        removeArrayEntryAt(pos--);
      } else {
        getOverflowIterator().remove();
      }
    }

    /**
     * Created on first need instead of at construction.
     */
    private Iterator<Map.Entry<K, V>> getOverflowIterator() {
      if (lazyOverflowIterator == null) {
        lazyOverflowIterator = overflowMap.entrySet().iterator();
      }
      return lazyOverflowIterator;
    }
  }

  /**
   * One stateless empty iterable is shared for all element types; the unchecked cast is sound
   * because it never yields an element.
   */
  private static class EmptyIterable {

    private static final Iterator<Object> emptyIterator =
        new Iterator<Object>() {

          @Override
          public boolean hasNext() {
            return false;
          }

          @Override
          public Object next() {
            throw new NoSuchElementException();
          }

          @Override
          public void remove() {
            throw new UnsupportedOperationException();
          }
        };

    private static final Iterable<Object> emptyIterable = new Iterable<Object>() {

      @Override
      public Iterator<Object> iterator() {
        return emptyIterator;
      }
    };

    @SuppressWarnings("unchecked")
    static <T> Iterable<T> getEmptyIterable() {
      return (Iterable<T>) emptyIterable;
    }
  }

  /**
   * Swaps the shared empty list for an ArrayList sized to maxArraySize, but only while it is still
   * empty, so later calls do nothing.
   */
  private void ensureEntryListMutable() {
    checkMutable();
    if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
      entryList = new ArrayList<Entry>(maxArraySize);
    }
  }

  /**
   * Swaps in a TreeMap so that the overflow map's first entry is its smallest key, which
   * removeArrayEntryAt relies on.
   */
  private SortedMap<K, V> getMutableOverflow() {
    checkMutable();
    if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
      overflowMap = new TreeMap<K, V>();
    }
    return (SortedMap<K, V>) overflowMap;
  }
}
