/*
 * Turns a BoxLayout into a LayoutManager2 whose subclasses only pick an axis. Every sizing,
 * alignment, invalidation and layout call goes to one BoxLayout, which is built lazily for the
 * first container passed in. The add and remove callbacks keep no state.
 */
package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import javax.swing.BoxLayout;

/**Lays the children along one axis, handing on to a {@link BoxLayout} made for the container on first use.
 */
abstract class AJcBoxLayout implements LayoutManager2 {
	/**
	 * A BoxLayout axis constant; the shown subclasses pass X_AXIS or Y_AXIS.
	 */
	private final int	mAxis;
	private BoxLayout	mBoxLayout;

	AJcBoxLayout(final int pAxis) {
		mAxis = pAxis;
	}

	/**
	 * The BoxLayout is bound to the first target it is made for, and BoxLayout reports an error
	 * when asked to lay out a different container, so one instance serves a single container.
	 */
	private BoxLayout box(final Container pTarget) {
		if (mBoxLayout == null) mBoxLayout = new BoxLayout(pTarget, mAxis);
		return mBoxLayout;
	}

	@Override public void addLayoutComponent(final String pName, final Component pComp) {}
	@Override public void addLayoutComponent(final Component pComp, final Object pConstraints) {}
	@Override public void removeLayoutComponent(final Component pComp) {}

	@Override public Dimension preferredLayoutSize(final Container pTarget) { return box(pTarget).preferredLayoutSize(pTarget); }
	@Override public Dimension minimumLayoutSize(final Container pTarget) { return box(pTarget).minimumLayoutSize(pTarget); }
	@Override public Dimension maximumLayoutSize(final Container pTarget) { return box(pTarget).maximumLayoutSize(pTarget); }
	@Override public float getLayoutAlignmentX(final Container pTarget) { return box(pTarget).getLayoutAlignmentX(pTarget); }
	@Override public float getLayoutAlignmentY(final Container pTarget) { return box(pTarget).getLayoutAlignmentY(pTarget); }
	@Override public void invalidateLayout(final Container pTarget) { box(pTarget).invalidateLayout(pTarget); }
	@Override public void layoutContainer(final Container pTarget) { box(pTarget).layoutContainer(pTarget); }
}
