package jc.lib.gui.layouts;

import javax.swing.BoxLayout;

/**Lays the children in a row.
 */
public class JcXLayout extends AJcBoxLayout {
	public JcXLayout() {
		// X_AXIS lays the children left to right, in the order they were added.
		super(BoxLayout.X_AXIS);
	}
}
