package jc.lib.collection;

/**
 * JcLinkedList calls this after the change has been applied, and not at all while silent.
 */
public interface IJcCollectionListener<T> {
    /**This method is called when the observed collection was modified.
     *
     * @param pSender the collection that changed
     * @param pItem the affected item, or null when several items changed at once
     * @param pAction the kind of change
     */
    public void iJcCollection_changed(IJcCollection<T> pSender, T pItem, EJcListItemChange pAction);
}
