package jc.lib.collection;

/**Listener registration and change notification for collections.
 *
 * @param T this is the type-generic
 */
public interface IJcObservable<T> {

    public void addListener(IJcCollectionListener<T> pListener);

    public void removeListener(IJcCollectionListener<T> pListener);

    /**
     * pItem is null when a bulk operation changed several items at once.
     */
    public void notify_added(T pItem);

    public void notify_removed(T pItem);

    public void notify_changed(T pItem);

    /**
     * While silent, JcLinkedList changes its items without calling any listener.
     */
    public void setSilent(boolean pSilent);

    public boolean isSilent();
}
