/*
 * Immutable singly linked list in which each node stores a head element, a tail node and a cached
 * size. One shared empty node of size 0 ends every list. prepend runs in constant time and reuses
 * the whole receiver as the new tail. Removals rebuild only the nodes before the removed element,
 * and iteration walks tails until it reaches a node of size 0.
 */
package pcollections;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class PersistentList<E> implements Iterable<E> {
    private static final PersistentList<Object> EMPTY = new PersistentList<>();

    final E head;
    final PersistentList<E> tail;
    private final int size;

    private PersistentList() {
        head = null;
        tail = null;
        size = 0;
    }

    private PersistentList(E head, PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        // Caching tail.size + 1 keeps size() constant time. The tail must be non-null, which the
        // empty sentinel guarantees.
        this.size = tail.size + 1;
    }

    public static <E> PersistentList<E> empty() {
        return (PersistentList<E>) EMPTY;
    }

    private Iterator<E> iteratorFrom(int position) {
        return new PersistentListIterator<>(nodeAt(position));
    }

    /**
     * Removes the first element equal to element. When nothing matches, each level returns its
     * receiver unchanged, and the result == tail check passes that back up so no nodes are copied.
     */
    private PersistentList<E> removeElement(Object element) {
        if (size == 0) {
            return this;
        } else {
            if (head.equals(element)) {
                return tail;
            } else {
                PersistentList result = tail.removeElement(element);
                return (result == tail) ? this : new PersistentList(head, result);
            }
        }
    }

    private PersistentList<E> nodeAt(int position) {
        if(position < 0 || position > size) {
            throw new IndexOutOfBoundsException();
        } else {
            return position == 0 ? this : tail.nodeAt(position - 1);
        }
    }

    public E get(int index) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException();
        }

        try {
            return iteratorFrom(index).next();
        } catch (NoSuchElementException ex) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
    }

    /**
     * Removes by equality, so it drops the first element equal to the one found at index.
     */
    public PersistentList<E> removeAt(int index) {
        return removeElement(get(index));
    }

    public Iterator<E> iterator() {
        return iteratorFrom(0);
    }

    public PersistentList<E> prepend(E elem) {
        return new PersistentList<>(elem, this);
    }

    public int size() {
        return size;
    }

    private static class PersistentListIterator<E> implements Iterator<E> {

        private PersistentList<E> node;

        public PersistentListIterator(PersistentList<E> node) {
            this.node = node;
        }

        @Override
        public boolean hasNext() {
            return node.size > 0;
        }

        @Override
        public E next() {
            E result = node.head;
            node = node.tail;
            return result;
        }

        @Override
        public void remove() {
            // Throws because nodes are immutable and cannot be unlinked.
            throw new UnsupportedOperationException();
        }
    }
}
