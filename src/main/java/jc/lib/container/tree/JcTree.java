/*
 * A tree whose fixed root node has a null parent; nodes added here become its children.
 */
package jc.lib.container.tree;

import jc.lib.collection.JcLinkedList;

public class JcTree<T> {
	private final JcNode<T> mRootNode = new JcNode<>(null);

	public void addChildren(JcNode<T>... pChildren) { mRootNode.addChildren(pChildren); }
	public JcLinkedList<JcNode<T>> getChildren() { return mRootNode.getChildren(); }
}
