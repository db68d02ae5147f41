package jc.lib.collection;

/**A container is plain storage for items.<br>
 * JcContainer are just storage, they do not except more classes for special logic interaction.
 *
 */
public interface IJcContainer<T> extends Iterable<T> {
    /**This must be done exactly like {@link Collection.add}.
     * @see Collection.add
     */
    public boolean addItem(T pItem);

  /**
   * Both implementations return false for a null or empty array and true otherwise.
   */
  public boolean addItems(T... pItems);

    /**
     * Returns false for null or for an iterable with no items. It returns true as soon as one item
     * was added.
     */
    public boolean addItems(Iterable<? extends T> pItems);

    /**This must be done exactly like {@link Collection.remove}.
     * @see Collection.remove
     */
    public boolean removeItem(T pItem);

    /**This must be done exactly like {@link Collection.remove} but also lets specify wether or not all will be removed.
     * If not only the first will be removed.
     * @see Collection.remove
     */
    public boolean removeItem(T pItem, boolean pCompletely);

    /**
     * JcQueue removes the first match of each item, while JcLinkedList removes every match.
     */
    public boolean removeItems(T... pItems);

  public boolean removeItems(Iterable<? extends T> pItems);

    /**Removes every item from this container.
     */
    public boolean removeAllItems();

    /**Must return the total items inside this container.
     * @see AJcCollection#size()
     */
    public int getItemCount();
}
