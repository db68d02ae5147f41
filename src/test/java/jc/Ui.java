package jc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**Test helper: finds components in the windows and drives Swing on its event thread. */
public final class Ui {

	/**
	 * Like Runnable, but it may throw checked exceptions.
	 */
	public interface Job {
		void run() throws Exception;
	}

	/** runs pJob on the event thread and waits for it */
	public static void onEdt(final Job pJob) {
		try {
			// A thrown job surfaces as an AssertionError through invokeAndWait. Calling this on
			// the event thread itself throws an Error.
			SwingUtilities.invokeAndWait(() -> {
				try {
					pJob.run();
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (final Exception e) {
			throw new AssertionError(e);
		}
	}

	/** @return every component of type pType below pRoot, in order */
	public static <T> List<T> all(final Component pRoot, final Class<T> pType) {
		final List<T> ret = new ArrayList<>();
		// The root itself counts. The walk is depth first, so a parent comes before its children.
		if (pType.isInstance(pRoot)) ret.add(pType.cast(pRoot));
		if (pRoot instanceof Container)
			for (final Component c : ((Container) pRoot).getComponents()) ret.addAll(all(c, pType));
		return ret;
	}

	/** @return the pIndex-th button below pRoot with the text pText */
	public static JButton button(final Component pRoot, final String pText, final int pIndex) {
		// get throws NoSuchElementException when fewer than pIndex + 1 buttons match.
		return all(pRoot, JButton.class).stream().filter(b -> pText.equals(b.getText())).skip(pIndex).findFirst().get();
	}

	/** waits for a shown dialog that holds a pType and returns that */
	public static <T> T waitFor(final Class<T> pType) throws InterruptedException {
		// 200 tries of 50 ms each wait about ten seconds for the dialog.
		for (int c = 0; c < 200; c++) {
			for (final Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && !all(w, pType).isEmpty()) return all(w, pType).get(0);
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with a " + pType.getSimpleName());
	}

	/** answers the shown input dialog with pText, or cancels it when pText is null */
	public static void answer(final String pText) throws InterruptedException {
		final JOptionPane pane = waitFor(JOptionPane.class);
		onEdt(() -> {
			// The input must be set before setValue, because setting the value closes the dialog
			// and the caller then reads the input.
			if (pText != null) pane.setInputValue(pText);
			pane.setValue(pText == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
		});
	}

	/** chooses pFiles in the shown file chooser, or cancels it when none are given */
	public static void choose(final File... pFiles) throws InterruptedException {
		final JFileChooser fc = waitFor(JFileChooser.class);
		onEdt(() -> {
			if (pFiles.length == 0) {
				fc.cancelSelection();
				return;
			}
			// A single-selection chooser gets only the first file.
			if (fc.isMultiSelectionEnabled()) fc.setSelectedFiles(pFiles);
			else fc.setSelectedFile(pFiles[0]);
			fc.approveSelection();
		});
	}

	/** @return what pJob printed to System.out */
	public static String printed(final Job pJob) throws Exception {
		final PrintStream old = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on. bytes.toString decodes with the platform charset.
		System.setOut(new PrintStream(bytes, true));
		try {
			pJob.run();
		} finally {
			// Restored in finally, so a failing job cannot leave System.out redirected for later
			// tests.
			System.setOut(old);
		}
		return bytes.toString();
	}
}
