/*
 * Singly linked node with a fixed item and a mutable next link.
 */
package jc.lib.collection;

class JcQueueNode<T> {
    final T              item;
    JcQueueNode<T> next  = null;

    public JcQueueNode(final T pItem) {
        this.item = pItem;
    }
}
