/*
 * Tests the JcLinks window end to end. Each test writes ini/cat.ini, with one category per line as
 * name, tab and ticked flag, and ini/links.ini, with one link per line as URL and tab-separated
 * tags. It then builds the window, drives its buttons, list, text field and check boxes, and
 * checks the shown list, the title, the box states and the files written when the window closes.
 * The package's preferences are cleared before each test, and the last window opened is disposed
 * after it.
 */
package jc.links;

import static jc.Ui.all;
import static jc.Ui.answer;
import static jc.Ui.button;
import static jc.Ui.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jc.lib.settings.JcSettings;

/**Drives the Jc Links window as main starts it, with its ini files in the test's working directory. */
class JcLinksTest {
	/**
	 * A is tagged news, and C is tagged News with a capital. A case-insensitive search for news
	 * matches both of them but not B.
	 */
	private static final String	A	= "https://a.example/\tnews\ttech";
	private static final String	B	= "https://b.example/\tfun";
	private static final String	C	= "https://c.example/\tNews";

	/**
	 * Holds the latest window, including ones reopened in a test, so the cleanup can still dispose
	 * it after a failed assertion.
	 */
	private JcLinks mWin;

	@BeforeEach
	void clearPrefs() throws Exception {
		Preferences.userNodeForPackage(JcLinks.class).clear();
	}

	@AfterEach
	void close() {
		if (mWin != null) onEdt(mWin::dispose);
	}

	private JcLinks start(final String pCats, final String... pLinks) throws Exception {
		// The ini folder is relative to the working directory.
		Files.createDirectories(Path.of("ini"));
		Files.writeString(Path.of("ini/cat.ini"), pCats);
		// With no links the file is empty; otherwise every line ends in a newline, the same layout
		// the window writes back on close.
		Files.writeString(Path.of("ini/links.ini"), pLinks.length == 0 ? "" : String.join("\n", pLinks) + "\n");
		return mWin = new JcLinks();
	}

	private static List<String> shown(final JcLinks pWin) {
		// Reads the list model in order, which is the filtered view; mLinks holds every link.
		return IntStream.range(0, pWin.lst.getModel().getSize()).mapToObj(pWin.lst.getModel()::getElementAt).collect(Collectors.toList());
	}

	private static List<String> boxes(final JcLinks pWin) {
		// Each box shows as its text, with "+" added when it is ticked.
		return all(pWin, JCheckBox.class).stream().map(c -> c.getText() + (c.isSelected() ? "+" : "")).collect(Collectors.toList());
	}

	@Test
	void startShowsTheSavedCategoriesAndLinks() throws Exception {
		final JcLinks w = start("news\ttrue\nfun\tfalse\n", A, B);
		assertTrue(w.isShowing());
		// The title counts shown links: only news is ticked, so one of the two loaded links is
		// shown.
		assertEquals("Jc Links: 1 links", w.getTitle());
		// The On Top box comes after the category boxes.
		assertEquals(List.of("news+", "fun", "On Top"), boxes(w));
		assertEquals(List.of(A), shown(w));
	}

	@Test
	void startsWithEmptyIniFiles() throws Exception {
		final JcLinks w = start("");
		assertEquals("Jc Links: 0 links", w.getTitle());
		assertEquals(List.of("On Top"), boxes(w));
	}

	@Test
	void addLink() throws Exception {
		final JcLinks w = start("", A);
		onEdt(() -> {
			w.txt.setText(B);
			// Index 1 picks the second button labelled Add, the one for links; index 0 adds a
			// category.
			button(w, "Add", 1).doClick();
		});
		assertEquals(List.of(A, B), shown(w));
		assertEquals("Jc Links: 2 links", w.getTitle());
	}

	@Test
	void removeSelectedLinks() throws Exception {
		final JcLinks w = start("", A, B, C);
		onEdt(() -> {
			// Removing rows 0 and 2 must leave B in both the shown list and mLinks.
			w.lst.setSelectedIndices(new int[] { 0, 2 });
			button(w, "Remove", 1).doClick();
		});
		assertEquals(List.of(B), shown(w));
		assertEquals(List.of(B), w.mLinks);
	}

	@Test
	void searchShowsLinksHoldingEveryWordIgnoringCase() throws Exception {
		final JcLinks w = start("", A, B, C);
		onEdt(() -> {
			w.txt.setText("NEWS");
			button(w, "Search", 0).doClick();
		});
		assertEquals(List.of(A, C), shown(w));
		onEdt(() -> {
			// Words are tab-separated and all must match: "news" and "TECH" together leave only A.
			w.txt.setText("news\tTECH");
			// Fires the field's action, as pressing Enter would.
			w.txt.postActionEvent(); // Enter
		});
		assertEquals(List.of(A), shown(w));
	}

	@Test
	void addAndRemoveCategoriesByName() throws Exception {
		// The categories news and News differ only in case, so removing "NEWS" below is expected
		// to drop both.
		final JcLinks w = start("news\tfalse\nNews\tfalse\nfun\tfalse\n");
		// The click is queued because it opens a prompt; running it directly would block until the
		// prompt is answered.
		SwingUtilities.invokeLater(button(w, "Add", 0)::doClick);
		answer("tech");
		SwingUtilities.invokeLater(button(w, "Add", 0)::doClick);
		// The second prompt is cancelled, so nothing is added.
		answer(null);
		SwingUtilities.invokeLater(button(w, "Remove", 0)::doClick);
		answer("NEWS");
		// Lets the queued removal finish before the checks.
		onEdt(() -> {});
		assertEquals(List.of("fun", "tech", "On Top"), boxes(w));
		assertEquals(2, w.mCategories.size());
	}

	@Test
	void aCategoryAddedToNoneIsShownWhole() throws Exception {
		final JcLinks w = start("");
		for (int c = 0; c < 100 && w.getWidth() > 2000; c++)
			Thread.sleep(50); // until the window manager has fitted the packed window to the screen
		onEdt(() -> {});
		SwingUtilities.invokeLater(button(w, "Add", 0)::doClick);
		answer("tech");
		onEdt(() -> {});
		onEdt(() -> {});
		final JCheckBox box = w.mCategories.get(0);
		// The new box's bottom edge must lie within the parent's insets, so the box is not
		// clipped.
		assertTrue(box.getY() + box.getHeight() <= box.getParent().getHeight() - box.getParent().getInsets().bottom);
	}

	@Test
	void tickingFiltersAndUnselectShowsAll() throws Exception {
		final JcLinks w = start("news\tfalse\ntech\tfalse\n", A, B, C);
		onEdt(() -> {
			// Ticking news is expected to drop "foo", keep "https" and append "news" with a
			// trailing tab. A and C hold both words.
			w.txt.setText("https\tfoo");
			w.mCategories.get(0).doClick();
		});
		assertEquals("https\tnews\t", w.txt.getText());
		assertEquals(List.of(A, C), shown(w));
		onEdt(() -> w.mCategories.get(1).doClick());
		assertEquals(List.of(A), shown(w));
		// Unselect clears the field and unticks every box, so every link shows again.
		onEdt(() -> button(w, "Unselect", 0).doClick());
		assertEquals("", w.txt.getText());
		assertEquals(List.of("news", "tech", "On Top"), boxes(w));
		assertEquals(List.of(A, B, C), shown(w));
	}

	@Test
	void pasteTakesTheClipboardAndUnticksAll() throws Exception {
		final JcLinks w = start("news\ttrue\n", A);
		onEdt(() -> {
			// The clipboard is set on the event thread just before Paste reads it.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("https://p.example/"), null);
			button(w, "Paste", 0).doClick();
		});
		assertEquals("https://p.example/", w.txt.getText());
		// Paste is also expected to untick news.
		assertEquals(List.of("news", "On Top"), boxes(w));
	}

	@Test
	void clickFillsTheFieldAndDoubleClickOpensTheBrowser() throws Exception {
		// The timestamp makes the URL unique, so a line left in the log by an earlier run cannot
		// match.
		final String url = "https://d.example/" + System.nanoTime();
		final JcLinks w = start("", url + "\tnews");
		onEdt(() -> {
			w.lst.setSelectedIndex(0);
			w.lst.dispatchEvent(new MouseEvent(w.lst, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		});
		assertEquals(url + "\tnews", w.txt.getText());
		onEdt(() -> w.lst.dispatchEvent(new MouseEvent(w.lst, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
		// The test expects the opened URL to appear as a line in the file named by JC_BROWSER_LOG.
		// It polls for at most 100 × 100 ms = 10 s.
		final Path log = Path.of(System.getenv("JC_BROWSER_LOG"));
		for (int c = 0; c < 100 && !(Files.exists(log) && Files.readAllLines(log).contains(url)); c++)
			Thread.sleep(100);
		assertTrue(Files.readAllLines(log).contains(url));
	}

	@Test
	void onTopIsKeptForTheNextStart() throws Exception {
		final JcLinks w = start("");
		// With no categories, the only check box is On Top.
		onEdt(() -> all(w, JCheckBox.class).get(0).doClick());
		assertTrue(w.isAlwaysOnTop());
		onEdt(w::dispose);
		// Preferences are not cleared between the two windows, so the new one reads the saved On
		// Top state.
		final JcLinks again = mWin = new JcLinks();
		assertEquals(List.of("On Top+"), boxes(again));
		assertTrue(again.isAlwaysOnTop());
	}

	@Test
	void closeSavesLinksCategoriesAndBounds() throws Exception {
		final JcLinks w = start("news\tfalse\nfun\tfalse\n", A);
		onEdt(() -> {
			w.txt.setText(B);
			button(w, "Add", 1).doClick();
			// Ticks fun, which close saves as "fun\ttrue".
			w.mCategories.get(1).doClick();
		});
		final int width = w.getWidth();
		onEdt(w::dispose);
		assertEquals("news\tfalse\nfun\ttrue\n", Files.readString(Path.of("ini/cat.ini")));
		assertEquals(A + "\n" + B + "\n", Files.readString(Path.of("ini/links.ini")));
		// The width is stored under the window's name followed by "-W".
		assertEquals(width, new JcSettings(JcLinks.class).loadInt(w.getName() + "-W", -1));
		final JcLinks again = mWin = new JcLinks();
		assertEquals(List.of("news", "fun+", "On Top"), boxes(again));
		// Only fun is ticked after the restart, and only B is tagged fun.
		assertEquals(List.of(B), shown(again));
		assertEquals(List.of(A, B), again.mLinks);
		for (final String f : new String[] { "ini/cat.ini", "ini/links.ini", "ini" })
			Files.delete(Path.of(f)); // the ini folder is gone
		onEdt(again::dispose);
		// Closing recreates the deleted ini folder and writes both files again.
		assertEquals(A + "\n" + B + "\n", Files.readString(Path.of("ini/links.ini")));
		assertEquals("news\tfalse\nfun\ttrue\n", Files.readString(Path.of("ini/cat.ini")));
	}
}
