/*
 * Singly linked container that also backs AJcCollection's listener list. mFirst is a sentinel that
 * never holds an item, and mLast points at the final node, or at the sentinel when empty, so
 * appends take constant time. Removals scan from the sentinel with Objects.equals, and mCount
 * changes with each link change. Unlike JcLinkedList, it has no immutability check and sends no
 * notifications.
 */
package jc.lib.collection;

import java.util.Iterator;
import java.util.Objects;

/**Singly linked container that keeps items in insertion order.
 *
 * @param T this is the type-generic
 */
public final class JcQueue<T> implements IJcContainer<T> {
    private final JcQueueNode<T> mFirst = new JcQueueNode<T>(null);
    /**
     * Must always be the real tail; removeItem pulls it back when it unlinks the last node.
     */
    private JcQueueNode<T>       mLast;
    private int                  mCount;

    public JcQueue() {
        // Makes the sentinel both head and tail, so later appends hang off mLast.
        this.removeAllItems();
    }

    public JcQueue(final JcQueue<T> pOriginal) {
        this();
        this.addItems(pOriginal);
    }

    @Override
    public boolean addItem(final T pItem) {
        final JcQueueNode<T> node = new JcQueueNode<T>(pItem);
        this.mLast.next = node;
        this.mLast = node;
        this.mCount++;
        return true;
    }

    @Override
    public boolean addItems(final T... pItems) {
        if (pItems == null || pItems.length < 1) return false;
        for (final T t : pItems) {
            this.addItem(t);
        }
        return true;
    }

    @Override
    public boolean addItems(final Iterable<? extends T> pItems) {
        if (pItems == null) return false;
        boolean changed = false;
        for (final T t : pItems) {
            this.addItem(t);
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean removeItem(final T pItem) {
        return this.removeItem(pItem, false);
    }

    @Override
    public boolean removeItem(final T pItem, final boolean pCompletely) {
        JcQueueNode<T> previous = this.mFirst, current;
        boolean changed = false;

        while ((current = previous.next) != null) {
            if (Objects.equals(current.item, pItem)) {
                previous.next = current.next;
                // Without this, later appends would attach to a node that is no longer reachable
                // from mFirst.
                if (current == this.mLast) this.mLast = previous;
                this.mCount--;
                changed = true;
                if (!pCompletely) return changed;
            } else {
                previous = current;
            }
        }
        return changed;
    }

    @Override
    public boolean removeItems(final T... pItems) {
        if (pItems == null) return false;
        boolean changed = false;
        for (final T t : pItems) {
            // Removes only the first occurrence per argument: removeItems(a) on [a,b,a] leaves
            // [b,a].
            changed |= this.removeItem(t);
        }
        return changed;
    }

    @Override
    public boolean removeItems(final Iterable<? extends T> pItems) {
        if (pItems == null) return false;
        boolean changed = false;
        for (final T t : pItems) {
            changed |= this.removeItem(t);
        }
        return changed;
    }

    @Override
    public boolean removeAllItems() {
        // Dropping the sentinel's link clears all nodes at once; returns false when the queue is
        // already empty.
        final boolean changed = this.mCount != 0;
        this.mLast = this.mFirst;
        this.mFirst.next = null;
        this.mCount = 0;
        return changed;
    }

    @Override
    public int getItemCount() {
        return this.mCount;
    }

    @Override
    public Iterator<T> iterator() {
        return new JcQueueIterator<T>(this.mFirst);
    }
}
