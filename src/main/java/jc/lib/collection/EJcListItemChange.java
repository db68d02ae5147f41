package jc.lib.collection;

/**The kind of change that an {@link IJcCollectionListener} is told of.
 */
public enum EJcListItemChange {
	/**
	 * Listeners get these with an item, and set reports CHANGED with the new item.
	 */
	ADDED, REMOVED, CHANGED
}
