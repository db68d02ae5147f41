/*
 * Base for observable collections: holds the listener registry, the immutable, locked and silent
 * flags, and the change broadcasts that subclasses such as JcLinkedList call after each mutation.
 * Subclasses must call tryModify before changing contents. They must also check mSilent
 * themselves, because the notify methods broadcast whether or not the collection is silent. Once
 * setImmutableAndLocked has run, the immutable flag can no longer be changed.
 */
package jc.lib.collection;

import java.util.Iterator;

/**Basic collection class which implements listeners and success message sending by default<br>
 * Aside listeners it provides generic methods for adding/removing/iterating
 *
 * @param T this is the type-generic
 */
public abstract class AJcCollection<T> implements IJcCollection<T> {
    /**
     * Listeners are kept in registration order and duplicates are kept, so a listener added twice
     * is called twice, and one removeListener call removes only one copy.
     */
    protected final JcQueue<IJcCollectionListener<T>> mListenerList   = new JcQueue<IJcCollectionListener<T>>();
    private boolean                                   mImmutable      = false;
    private boolean                                   mLocked;

    protected boolean                                 mSilent         = false;

    @Override
    public final void setImmutable(final boolean pImmutable) {
        // The lock check comes first, so after locking even setImmutable(true) throws.
        if (this.mLocked) throw new IllegalStateException("Locked and immutable, cannot ever change it!");
        this.mImmutable = pImmutable;
    }

    @Override
    public final boolean isImmutable() {
        return this.mImmutable;
    }

    @Override
    public void setImmutableAndLocked() {
        this.mLocked = true;
        this.mImmutable = true;
    }

    @Override
    public boolean isLocked() {
        return this.mLocked;
    }

    @Override
    public final void setSilent(final boolean pSilent) {
        this.mSilent = pSilent;
    }

    @Override
    public final boolean isSilent() {
        return this.mSilent;
    }

    @Override
    public final void addListener(final IJcCollectionListener<T> pListener) {
        this.mListenerList.addItem(pListener);
    }

    @Override
    public final void removeListener(final IJcCollectionListener<T> pListener) {
        this.mListenerList.removeItem(pListener);
    }

    @Override
    public final void notify_added(final T pItem){
        // Subclass callers pass the single affected item, or null after a bulk change.
        for (final IJcCollectionListener<T> c : this.mListenerList)
            c.iJcCollection_changed(this, pItem, EJcListItemChange.ADDED);
    }

    @Override
    public final void notify_removed(final T pItem){
        for (final IJcCollectionListener<T> c : this.mListenerList)
            c.iJcCollection_changed(this, pItem, EJcListItemChange.REMOVED);
    }

    @Override
    public final void notify_changed(final T pItem) {
        for (final IJcCollectionListener<T> c : this.mListenerList)
            c.iJcCollection_changed(this, pItem, EJcListItemChange.CHANGED);
    }

    /**
     * Called before any node is touched, so a rejected change leaves the contents as they were.
     */
    protected final void tryModify() {
        if (this.mImmutable) throw new IllegalStateException("Container is set to immutable!");
    }

    @Deprecated
    protected final T get_slow(final int pIndex) {
        if (pIndex < 0 || pIndex >= this.size()) throw new ArrayIndexOutOfBoundsException();
        int counter = 0;
        for (final T x : this) {
            if (counter++ == pIndex) {
                return x;
            }
        }
        return null;
    }

    @Deprecated
    protected final boolean add_slow(final T[] pItems) {
        if (pItems == null || pItems.length < 1) return false;
        for (int c = 0; c < pItems.length; c++) {
            this.add(pItems[c]);
        }
        return true;
    }

}
