package app.selector;

import java.nio.channels.SelectionKey;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Array-backed set of selection keys with fast adding, iteration and clearing. It does not hash:
 * {@link #contains(Object)} and {@link #remove(Object)} always return false. The backing array
 * doubles in size when it fills up.
 */
final class SelectedKeySet extends AbstractSet<SelectionKey> {

  /**
   * Slots below count hold the added keys in insertion order; null is never stored.
   */
  SelectionKey[] keys;
  int count;

  SelectedKeySet() {
    keys = new SelectionKey[1024];
  }

  @Override
  public boolean add(SelectionKey e) {
    if (e == null) {
      return false;
    }

    // The array grows right after the last slot fills, so add always finds a free slot. For
    // example, the 1024th key triggers a copy into 2048 slots.
    keys[count++] = e;
    if (count == keys.length) {
      // Grow the array.
      final SelectionKey[] primitive = keys;
      final SelectionKey[] larger = new SelectionKey[primitive.length << 1];

      System.arraycopy(primitive, 0, larger, 0, count);
      keys = larger;
    }
    return true;
  }

  @Override
  public boolean remove(Object o) {
    return false;
  }

  @Override
  public boolean contains(Object o) {
    return false;
  }

  @Override
  public int size() {
    return count;
  }

  void reset() {
    clearFrom(0);
  }

  /**
   * Only slots from start up to count are nulled, and slots below start keep their references, yet
   * count still drops to 0.
   */
  void clearFrom(int start) {
    Arrays.fill(keys, start, count, null);
    count = 0;
  }

  @Override
  public Iterator<SelectionKey> iterator() {
    // The iterator reads count and keys live, so a reset during iteration ends it early, and keys
    // added meanwhile are seen.
    return new Iterator<SelectionKey>() {
      private int index;

      @Override
      public boolean hasNext() {
        return index < count;
      }

      @Override
      public SelectionKey next() {
        if (hasNext()) {
          return keys[index++];
        }
        throw new NoSuchElementException();
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }
}
