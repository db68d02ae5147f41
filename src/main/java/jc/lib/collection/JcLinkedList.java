/*
 * Doubly linked List whose two sentinel nodes, mFirst and mLast, are linked to each other when the
 * list is empty, so inserts and removals never treat the ends as special cases. The mutating paths
 * check the immutable flag through tryModify, then edit the links and mCount, then notify
 * listeners unless silent: single-item operations pass the item, and bulk operations pass null
 * once. Index access goes through locate, a linear walk from the head in which index -1 is the
 * head sentinel and mCount is the tail. The java.util.List methods delegate to the
 * addItem/removeItem family or reuse locate.
 */
package jc.lib.collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**Doubly linked list with sentinel nodes at both ends.
 *
 * @param T this is the type-generic
 *
 */

public class JcLinkedList<T> extends AJcCollection<T> implements IJcList<T> {
    /**
     * The sentinels carry null items and are never counted; real nodes sit strictly between them.
     */
    private final JcDEQueNode<T> mFirst = new JcDEQueNode<T>(null);
    private final JcDEQueNode<T> mLast  = new JcDEQueNode<T>(null);
    /**
     * Number of real nodes, kept in step with each link change so that size and range checks need
     * no walk.
     */
    private int mCount;

    public JcLinkedList() {
        // Links the two sentinels to each other; the list is still mutable here, so tryModify
        // passes.
        this.removeAllItems();
    }

    /**This constructor can be used for a full clone (with copied listeners) and also for no listeners if set to false.
     *
     * @param pOriginal
     */
    public JcLinkedList(final JcLinkedList<T> pOriginal, final boolean pCopyListeners) {
        this();
        // Filling before copying the listeners means the fill's notification reaches no one. The
        // new list starts mutable and unlocked because neither flag is copied.
        this.addItems(pOriginal);
        if (pCopyListeners) {
            this.mListenerList.addItems(pOriginal.mListenerList);
        }
    }

    @Override
    public boolean addItem(final T pItem) {
        // Appends at the tail; an immutable list throws inside silentAddItem before anything is
        // linked.
        this.silentAddItem(pItem);
        if (!this.mSilent) this.notify_added(pItem);
        return true;
    }

    @Override
    public boolean addItems(final T... pItems) {
        if (pItems == null || pItems.length < 1) return false;
        for (final T t : pItems) {
            this.silentAddItem(t);
        }
        // One notification with null for the whole batch, not one per item.
        if (!this.mSilent) this.notify_added(null);
        return true;
    }

    @Override
    public boolean addItems(final Iterable<? extends T> pItems) {
        if (pItems == null) return false;
        // Tracks whether the iterable yielded anything, so an empty iterable returns false and
        // sends nothing.
        boolean changed = false;
        for (final T t : pItems) {
            this.silentAddItem(t);
            changed = true;
        }
        if (!this.mSilent && changed) this.notify_added(null);
        return changed;
    }

    @Override
    public boolean removeItem(final T pItem) {
        final boolean changed = this.silentRemoveItem(pItem, false);
        if (changed) {
            if (!this.mSilent) this.notify_removed(pItem);
        }
        return changed;
    }

    @Override
    public boolean removeItem(final T pItem, final boolean pCompletely) {
        // With pCompletely, every equal node goes, so listeners get null rather than a single
        // item.
        final boolean changed = this.silentRemoveItem(pItem, pCompletely);
        if (changed) {
            if (!this.mSilent) this.notify_removed(null);
        }
        return changed;
    }

    @Override
    public boolean removeItems(final T... pItems) {
        if (pItems == null) return false;

        boolean changed = false;
        for (final T t : pItems) {
            // Each argument removes all of its occurrences: removeItems(a) on [a,b,a] leaves [b].
            changed |= this.silentRemoveItem(t, true);
        }

        if (changed) {
            if (!this.mSilent) this.notify_removed(null);
        }
        return changed;
    }

    @Override
    public boolean removeItems(final Iterable<? extends T> pItems) {
        if (pItems == null) return false;

        boolean changed = false;
        for (final T t : pItems) {
            changed |= this.silentRemoveItem(t, true);
        }

        if (changed) {
            if (!this.mSilent) this.notify_removed(null);
        }
        return changed;
    }

    @Override
    public boolean removeAllItems() {
        this.tryModify();
        final boolean changed = this.mCount != 0;

        // Rewires the sentinels instead of unlinking nodes one by one; the dropped nodes become
        // unreachable from the list.
        this.mFirst.prev = null;
        this.mFirst.next = this.mLast;
        this.mLast.next = null;
        this.mLast.prev = this.mFirst;
        this.mCount = 0;

        // Clearing a list that is already empty returns false and notifies no one.
        if (changed) if (!this.mSilent) this.notify_removed(null);
        return changed;
    }

    @Override
    public int getItemCount() {
        return this.mCount;
    }

    @Override
    public Iterator<T> iterator() {
        return new JcDEQueIterator<T>(this.mFirst);
    }

    @Override
    public IJcCollection<T> cloneFull() {
        // Copies the items and shares the same listener objects with the clone.
        return new JcLinkedList<T>(this, true);
    }

    @Override
    public IJcCollection<T> cloneData() {
        return new JcLinkedList<T>(this, false);
    }

    //
    // refractor
    //

    @Override
    public boolean add(final T e) {
        return this.addItem(e);
    }

    @Override
    public boolean addAll(final Collection<? extends T> c) {
        return this.addItems(c);
    }

    @Override
    public void clear() {
        this.removeAllItems();
    }

    @Override
    public boolean contains(final Object o) {
        for (final T t : this) {
            if (Objects.equals(t, o)) return true;
        }
        return false;
    }

    @Override
    public boolean containsAll(final Collection<?> c) {
        for (final Object t : c) {
            if (!this.contains(t)) return false;
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        if (this.mCount < 1) return true;
        return false;
    }

    @Override
    public boolean remove(final Object o) {
        // Unchecked cast; removes only the first equal item and notifies with the argument.
        return this.removeItem((T) o);
    }

    @Override
    public boolean removeAll(final Collection<?> c) {
        return this.removeItems((Iterable<T>) c);
    }

    @Override
    public boolean retainAll(final Collection<?> c) {
        boolean changed = false;
        // Each item missing from c is removed along with its duplicates; one null notification
        // follows if anything changed.
        for (final T t : this) {
            if (!c.contains(t)) {
                changed |= this.silentRemoveItem(t, true);
            }
        }
        if (changed) {
            if (!this.mSilent) this.notify_removed(null);
        }
        return changed;
    }

    @Override
    public int size() {
        return this.getItemCount();
    }

    @Override
    public Object[] toArray() {
        return this.toArray(new Object[this.mCount]);
    }

    @SuppressWarnings("unchecked")
	@Override
    public <U> U[] toArray(final U[] pA) {
        // Reuses pA when it is long enough; otherwise it allocates an array of pA's component type
        // sized to the count. With pA of length 0 and five items, a new array of length 5 is
        // filled.
        final Object[] ret = pA.length >= this.mCount? pA : (Object[])Array.newInstance(pA.getClass().getComponentType(), this.mCount);
        int index = 0;
        for (final T t : this) {
            ret[index++] = t;
        }
        return (U[])ret;
	}

    // * index refractored
    //

    @Override
    public void add(final int pIndex, final T pItem) {
        // pIndex may equal mCount, which appends. The node before the slot is located, so pIndex 0
        // gives locate(-1), the head sentinel.
        if (pIndex < 0 || this.mCount < pIndex) throw new ArrayIndexOutOfBoundsException();
        this.tryModify();
        JcDEQueNode<T> node = this.locate(pIndex - 1);

        final JcDEQueNode<T> newNode = new JcDEQueNode<T>(pItem);
        newNode.insertAfter(node);
        this.mCount++;
        if (!this.mSilent) this.notify_added(pItem);
    }

    @Override
    public boolean addAll(final int pIndex, final Collection<? extends T> pList) {
        if (pIndex < 0 || this.mCount < pIndex) throw new ArrayIndexOutOfBoundsException();
        this.tryModify();
        JcDEQueNode<T> node = this.locate(pIndex - 1);

        boolean changed = false;
        for (final T t : pList) {
            final JcDEQueNode<T> newNode = new JcDEQueNode<T>(t);
            newNode.insertAfter(node);
            this.mCount++;
            // Advancing the anchor keeps the inserted items in their source order; inserting each
            // one after the same node would reverse them.
            node = newNode;
            changed = true;
        }
        if (changed) {
            if (!this.mSilent) this.notify_added(null);
        }
        return changed;
    }

    @Override
    public T get(final int pIndex) {
        if (pIndex < -1 || this.mCount <= pIndex) throw new ArrayIndexOutOfBoundsException();
        // locate walks pIndex+1 links from the head, so each call costs linear time.
        return this.locate(pIndex).item;
    }

    @Override
    public int indexOf(final Object pItem) {
        // Hiding issue: Where to use equals(...) and was to use ==!!
        JcDEQueNode<T> cur = this.mFirst.next;
        int index = 0;
        while (cur != this.mLast) {
            if (Objects.equals(cur.item, pItem)) return index;
            index++;
            cur = cur.next;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(final Object pItem) {
        // Hiding issue: Where to use equals(...) and was to use ==!!
        JcDEQueNode<T> cur = this.mLast.prev;
        // Starts at the last real node with index mCount-1 and walks back until it reaches the
        // head sentinel.
        int index = this.mCount - 1;
        while (cur != this.mFirst) {
            if (Objects.equals(cur.item, pItem)) return index;
            index--;
            cur = cur.prev;
        }
        return -1;
    }

    @Override
    public ListIterator<T> listIterator() {
        // The cursor starts on the head sentinel with index -1, so the first next returns item 0.
        return new JcLinkedListIterator<>(this.mFirst, -1);
    }

    @Override
    public ListIterator<T> listIterator(final int pIndex) {
        // Starts on the node before pIndex. With pIndex equal to size, locate gives the tail
        // sentinel, whose prev is the last item, so previous returns that item first.
        final JcDEQueNode<T> node = this.locate(pIndex).prev;
        return new JcLinkedListIterator<>(node, pIndex - 1);
    }

    @Override
    public T remove(final int pIndex) {
        if (pIndex < 0 || this.mCount <= pIndex) throw new ArrayIndexOutOfBoundsException();
        this.tryModify();
        final JcDEQueNode<T> node = this.locate(pIndex);
        // The unlinked node keeps its item, which is then sent to listeners and returned.
        node.remove();
        this.mCount--;
        if (!this.mSilent) this.notify_removed(node.item);
        return node.item;
    }

    @Override
    public T set(final int pIndex, final T pItem) {
        if (pIndex < 0 || this.mCount <= pIndex) throw new ArrayIndexOutOfBoundsException();
        this.tryModify();
        final JcDEQueNode<T> node = this.locate(pIndex);
        final T ret = node.item;
        node.setItem(pItem);
        // Listeners get the new item; the old one is returned.
        if (!this.mSilent) this.notify_changed(pItem);
        return ret;
    }

    // Well this looks not very performant, but i don't know any more performant algorithm.
    @Override
    public List<T> subList(final int pIndex1, final int pIndex2) {
        // Builds an independent copy of the items from pIndex1 up to, but not including, pIndex2.
        // subList(2,4) of [0,1,2,3,4] holds 2 and 3, and later edits to either list do not reach
        // the other.
        if (pIndex2 < pIndex1) throw new IllegalArgumentException(pIndex2 + " < " + pIndex1 + "!!!");
        final JcLinkedList<T> ret = new JcLinkedList<>();
        JcDEQueNode<T> cur = this.locate(pIndex1);
        // Locating pIndex2 also range-checks it; pIndex2 equal to size gives the tail sentinel as
        // the stop node.
        final JcDEQueNode<T> endBefore = this.locate(pIndex2);
        while (cur != endBefore) {
            ret.add(cur.item);
            cur = cur.next;
        }
        return ret;
    }

    //
    // privates
    //

    // Index -1 yields the head sentinel, index mCount the tail sentinel.
    private JcDEQueNode<T> locate(final int pIndex) {
        // Accepts -1 through mCount inclusive so that callers can reach either sentinel.
        if (pIndex < -1 || this.mCount < pIndex) throw new ArrayIndexOutOfBoundsException();
        JcDEQueNode<T> cur = this.mFirst;
        for (int c = -1; c < pIndex; c++) {
            cur = cur.next;
        }
        return cur;
    }

    private boolean silentAddItem(final T pItem) {
        this.tryModify();
        final JcDEQueNode<T> node = new JcDEQueNode<T>(pItem);
        node.insertAfter(this.mLast.prev);
        this.mCount++;
        return true;
    }

    /**Removes the first (or, with pCompletely, every) node equal to pItem.
     *
     * @param pItem
     * @param pCompletely
     * @return
     */
    private boolean silentRemoveItem(final T pItem, final boolean pCompletely) {
        this.tryModify();
        // prev advances only past nodes that stay, so consecutive matches such as [a,a] are both
        // seen when pCompletely is set.
        JcDEQueNode<T> prev = this.mFirst;
        boolean changed = false;
        JcDEQueNode<T> node;

        // findItem
        while (prev.next != this.mLast) {
            node = prev.next;
            if (Objects.equals(node.item, pItem)) {
                prev.next = node.next;
                // Only the neighbours are relinked; the removed node's own links are left as they
                // were.
                node.next.prev = prev;
                this.mCount--;
                changed = true;
                if (!pCompletely) return changed;
            } else {
                prev = node;
            }
        }
        return changed;
    }
}
