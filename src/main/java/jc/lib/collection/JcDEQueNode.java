package jc.lib.collection;

public class JcDEQueNode<T> {
    T item;
    JcDEQueNode<T> prev = null;
    JcDEQueNode<T> next = null;

    public JcDEQueNode(final T pItem) {
        this.item = pItem;
    }

    /**
     * This method makes "this" get injected in between the two nodes: pPrev and pPrev.next
     *
     * @param pPrev
     */
    void insertAfter(final JcDEQueNode<T> pPrev) {
        // The old successor may be null when inserting after the last node, so its back link is
        // set only if it exists.
        final JcDEQueNode<T> next = pPrev.next;
        pPrev.next = this;
        this.next = next;
        if (next != null) {
            next.prev = this;
        }
        this.prev = pPrev;
    }

    public void remove() {
        // Both neighbours must be non-null. This always holds for real nodes, which sit between
        // two sentinels.
        this.prev.next = this.next;
        this.next.prev = this.prev;
    }

    public void setItem(final T pItem) {
        this.item = pItem;
    }
}
