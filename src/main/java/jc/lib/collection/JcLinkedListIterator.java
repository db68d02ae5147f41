/*
 * Bidirectional cursor over JcLinkedList's node chain. mCurrent is the node last passed by next,
 * or the node before the cursor, and mIndex is its position, with -1 on the head sentinel. next
 * steps forward and then returns; previous returns the current item and then steps back, so next
 * followed by previous returns the same item. add, remove and set throw.
 */
package jc.lib.collection;

import java.util.ListIterator;
import java.util.NoSuchElementException;

class JcLinkedListIterator<T> implements ListIterator<T> {
    private JcDEQueNode<T> mCurrent;
    private int            mIndex;

    JcLinkedListIterator(final JcDEQueNode<T> pFirst, final int pIndex) {
        this.mCurrent = pFirst;
        this.mIndex = pIndex;
    }

    @Override
    public void add(final T pItem) {
        throw new IllegalStateException("No implemented yet!");
    }

    @Override
    public boolean hasNext() {
        // True while the following node is not the tail sentinel, whose next is null.
        if (this.mCurrent.next.next != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPrevious() {
        // Only the head sentinel has a null prev, so this is false once the cursor is back at the
        // start.
        if (this.mCurrent.prev != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T next() {
        if (this.mCurrent == null) { throw new NoSuchElementException(); }
        this.mIndex++;
        this.mCurrent = this.mCurrent.next;
        return this.mCurrent.item;
    }

    @Override
    public int nextIndex() {
        return this.mIndex + 1;
    }

    @Override
    public T previous() {
        if (this.mCurrent.prev == null) {
            throw new NoSuchElementException();
        }
        final T ret = this.mCurrent.item;
        this.mIndex--;
        this.mCurrent = this.mCurrent.prev;
        return ret;
    }

    @Override
    public int previousIndex() {
        return this.mIndex;
    }

    @Override
    public void remove() {
        throw new IllegalStateException("No implemented yet!");
    }

    @Override
    public void set(final T pItem) {
        throw new IllegalStateException("No implemented yet!");
    }

}
