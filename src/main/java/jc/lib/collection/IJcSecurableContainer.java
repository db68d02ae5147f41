package jc.lib.collection;

/**A container that can be made immutable.
 *
 * @param T this is the type-generic
 */
public interface IJcSecurableContainer<T> extends IJcContainer<T> {
    /**Sets or clears the immutable flag; not allowed any more once the container is locked.
    *
     * @param pImmutable
    */
    public void setImmutable(boolean pImmutable);

    /**Similar to {@link #setImmutable(boolean)} with "true" but this will not enable the container to be un-locked again during runtime.
     *
     */
    public void setImmutableAndLocked();

    /**
     * @return if this list is immutable.
     */
    public boolean isImmutable();

    /**
     * @return if it's permanently immutable - forever.
     */
    public boolean isLocked();
}
