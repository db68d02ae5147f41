/*
 * Contract for types that take child nodes and return their children.
 */
package jc.lib.container.tree;

import jc.lib.collection.JcLinkedList;

interface _IJcChildBearer<T> {
	public void addChildren(T... pChildren);
	public JcLinkedList<T> getChildren();

}
