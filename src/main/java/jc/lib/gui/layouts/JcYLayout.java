package jc.lib.gui.layouts;

import javax.swing.BoxLayout;

/**Lays the children in a column.
 */
public class JcYLayout extends AJcBoxLayout {
	public JcYLayout() {
		// Y_AXIS lays the children top to bottom, in the order they were added.
		super(BoxLayout.Y_AXIS);
	}
}
