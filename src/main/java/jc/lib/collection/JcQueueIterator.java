/*
 * Forward iterator that starts on the sentinel, advances before returning each item, and ends when
 * the current node has no successor; remove throws.
 */
package jc.lib.collection;

import java.util.Iterator;

class JcQueueIterator<T> implements Iterator<T> {
    private JcQueueNode<T> mLink;

    public JcQueueIterator(final JcQueueNode<T> pLink) {
        this.mLink = pLink;
    }

    @Override
    public boolean hasNext() {
        if (this.mLink.next != null) {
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
