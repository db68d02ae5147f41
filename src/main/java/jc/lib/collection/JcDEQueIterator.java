/*
 * Forward iterator over a doubly linked chain. It starts on the head sentinel and advances before
 * returning, and hasNext stops once the following node is the tail sentinel, whose next is null,
 * so no sentinel item is returned; remove throws.
 */
package jc.lib.collection;

import java.util.Iterator;

class JcDEQueIterator<T> implements Iterator<T> {
    private JcDEQueNode<T> mLink;

    public JcDEQueIterator(final JcDEQueNode<T> pLink) {
        this.mLink = pLink;
    }

    @Override
    public boolean hasNext() {
        if (this.mLink.next.next != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T next() {
        this.mLink = this.mLink.next;
        return this.mLink.item;
    }

    @Override
    public void remove() {
        throw new IllegalAccessError("Not implemented!");
    }
}
