/*
 * Tests the file chooser, and the frames and dialogs that restore their bounds by name. Each
 * chooser call blocks while its dialog is open. So it runs through supplyAsync on another thread
 * while the test thread finds the dialog and picks files or cancels through Ui.choose. The test
 * then waits up to 20 seconds for the result.
 */
package jc.lib.gui;

import static java.util.concurrent.CompletableFuture.supplyAsync;
import static jc.Ui.choose;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.Ui;
import jc.lib.gui.window.dialog.JcFileChooser;
import jc.lib.gui.window.dialog.JcSavingDialog;
import jc.lib.gui.window.frame.JcSavingFrame;

class WindowsTest {
	@TempDir
	Path mDir;

	private static <T> T get(final CompletableFuture<T> pChoice) throws Exception {
		return pChoice.get(20, TimeUnit.SECONDS);
	}

	@Test
	void fileChooserReturnsTheChoiceOrNullOnCancel() throws Exception {
		final File a = Files.writeString(mDir.resolve("a.txt"), "a").toFile();
		final File b = Files.writeString(mDir.resolve("b.txt"), "b").toFile();
		// An approved choice comes back as the File, and a cancel gives null. The multi-file and
		// directory forms return what was selected.
		CompletableFuture<File> file = supplyAsync(() -> JcFileChooser.getFile(mDir.toFile()));
		choose(a);
		assertEquals(a, get(file));
		file = supplyAsync(() -> JcFileChooser.getFile(mDir.toString()));
		choose();
		assertNull(get(file));
		final CompletableFuture<File[]> files = supplyAsync(() -> JcFileChooser.getFiles(mDir.toFile()));
		choose(a, b);
		assertArrayEquals(new File[] { a, b }, get(files));
		file = supplyAsync(() -> JcFileChooser.getDirectory(mDir.toString()));
		choose(mDir.toFile());
		assertEquals(mDir.toFile(), get(file));
	}

	@Test
	void fileChooserStartsWhereTheLastFileWas() throws Exception {
		final Path sub = Files.createDirectories(mDir.resolve("sub"));
		final File x = Files.writeString(sub.resolve("x.txt"), "x").toFile();
		// Given a class, the chooser opens next time in the folder of the last pick: here sub,
		// where x lay.
		CompletableFuture<File> file = supplyAsync(() -> JcFileChooser.getFile(WindowsTest.class));
		choose(x);
		assertEquals(x, get(file));
		file = supplyAsync(() -> JcFileChooser.getFile(WindowsTest.class));
		assertEquals(sub.toString(), Ui.waitFor(JFileChooser.class).getCurrentDirectory().getPath());
		choose();
		assertNull(get(file));
	}

	/**
	 * Sets bounds on a new window, disposes it, then builds another with the same name and returns
	 * its bounds. Equal bounds show the first window's bounds were stored.
	 */
	private static Rectangle reopened(final Supplier<Window> pWindows) {
		final Window w = pWindows.get();
		w.setBounds(10, 20, 300, 200);
		w.dispose();
		return pWindows.get().getBounds();
	}

	@Test
	void framesAndDialogsRestoreTheBoundsOfTheirName() throws Exception {
		Preferences.userNodeForPackage(JcSavingFrame.class).clear();
		Preferences.userNodeForPackage(JcSavingDialog.class).clear();
		final Rectangle saved = new Rectangle(10, 20, 300, 200);
		assertEquals(saved, reopened(() -> new JcSavingFrame("f")));
		// A name with nothing saved gets 400 by 400, placed at 0,0 for a frame and at 200,200 for
		// a dialog.
		assertEquals(new Rectangle(0, 0, 400, 400), new JcSavingFrame("g").getBounds());
		assertEquals(saved, reopened(() -> new JcSavingDialog("d")));
		assertEquals(new Rectangle(200, 200, 400, 400), new JcSavingDialog("e").getBounds());
	}
}
