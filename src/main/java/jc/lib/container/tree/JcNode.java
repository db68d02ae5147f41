/*
 * A tree node holding a list of child nodes and a parent link; addChildren keeps both directions
 * in step by making this node the parent of each added child.
 */
package jc.lib.container.tree;

import jc.lib.collection.JcLinkedList;

public class JcNode<T> implements _IJcChildBearer<JcNode<T>> {
	private final JcLinkedList<JcNode<T>>	mChildren	= new JcLinkedList<>();
	private JcNode<T> mParent;

	public JcNode(JcNode<T> pParent) {
		mParent = pParent;
	}
	/**
	 * A node already under another parent gets its parent link moved here but is not taken out of
	 * the old parent's child list.
	 */
	@Override public void addChildren(JcNode<T>... pChildren) {
		for (final JcNode<T> jcNode : pChildren) {
			mChildren.add(jcNode);
			jcNode.setParent(this);
		}
	}
	/**
	 * Returns the result of cloneFull on the child list rather than the field itself.
	 */
	@Override public JcLinkedList<JcNode<T>> getChildren() { return (JcLinkedList<JcNode<T>>) mChildren.cloneFull(); }
	public boolean isLeaf() { if (mChildren.size() <= 0) return true; return false; }
	public boolean hasChildren() { if (mChildren.size() > 0) return true; return false; }
	public JcNode<T> getParent() { return mParent; }
	public void setParent(JcNode<T> pParent) { mParent = pParent; }
	public boolean isRoot() { if (mParent == null) return true; return false; }
	public boolean hasParent() { if (mParent != null) return true; return false; }

}
