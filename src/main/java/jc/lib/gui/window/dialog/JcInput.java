package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

/**Asks the user for a line of text.
 */
public class JcInput {

	private JcInput() {}

	/** @return the text entered, or null when cancelled */
	public static String show(final String pMessage, final String pInitial) {
		// Blocks until the user answers. Without a parent, the dialog centres on screen.
		return JOptionPane.showInputDialog(pMessage, pInitial);
	}
}
