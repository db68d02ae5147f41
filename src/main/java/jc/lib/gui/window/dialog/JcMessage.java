package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

/**Shows messages to the user.
 */
public class JcMessage {

	private JcMessage() {}

	/** Shows the exception in an error dialog. */
	public static void error(final String pTitle, final Exception pException) {
		// Shows the exception's class name and message, but not its stack trace.
		JOptionPane.showMessageDialog(null, pException.toString(), pTitle, JOptionPane.ERROR_MESSAGE);
	}
}
