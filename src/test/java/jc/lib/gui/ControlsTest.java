/*
 * Tests the GUI controls: a list view that follows its backing list, a check box that reports
 * clicks and saves its state, and a tagged value field that parses numbers and money and limits
 * how often updates appear. Each test starts with this package's user Preferences node cleared.
 */
package jc.lib.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jc.Ui;
import jc.lib.collection.JcLinkedList;
import jc.lib.gui.controls.IValuableText;
import jc.lib.gui.controls.JcCheckBox;
import jc.lib.gui.controls.list.GJcList;
import jc.lib.gui.controls.list.GJcList.EJcListSelectionModel;
import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.settings.JcSettings;

class ControlsTest {
	private final JcSettings mSettings = new JcSettings(ControlsTest.class);

	@BeforeEach
	void clearPrefs() throws Exception {
		Preferences.userNodeForPackage(ControlsTest.class).clear();
	}

	@Test
	void listShowsEachChangeOfItsBackingList() {
		final JcLinkedList<String> backing = new JcLinkedList<>();
		final GJcList<String> g = new GJcList<>(backing);
		final JList<?> shown = Ui.all(g, JList.class).get(0);
		backing.add("a");
		backing.addItems("b", "c");
		assertEquals(3, shown.getModel().getSize());
		assertNull(g.getSelectedItem());
		g.setSelectionMode(EJcListSelectionModel.MULTIPLE_INTERVAL);
		// Multiple-interval mode allows the gap between indexes 0 and 2. Removing the selection
		// deletes a and c from the backing list itself, and b is then expected to be selected.
		shown.setSelectedIndices(new int[] { 0, 2 });
		assertEquals(List.of("a", "c"), g.getSelectedItems());
		g.removeSelectedItems();
		assertEquals(List.of("b"), new ArrayList<>(backing));
		assertEquals("b", shown.getModel().getElementAt(0));
		assertEquals("b", g.getSelectedItem());
		// Without scrolling, the JList is the panel's only child. The two-argument form is
		// expected to leave a JScrollPane whose horizontal bar is never shown.
		g.setScrolling(false);
		assertEquals(List.of(shown), List.of(g.getComponents()));
		g.setScrolling(true);
		g.setScrolling(false, true);
		assertEquals(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, ((JScrollPane) g.getComponent(0)).getHorizontalScrollBarPolicy());
	}

	private static JcCheckBox box(final String pTitle, final List<Boolean> pActed) {
		return new JcCheckBox(pTitle) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void action(final boolean pSelected) {
				pActed.add(Boolean.valueOf(pSelected));
			}
		};
	}

	@Test
	void checkBoxActsOnClickAndIsSaved() {
		final List<Boolean> acted = new ArrayList<>();
		final JcCheckBox box = box("Box", acted);
		// Each click flips the state and calls action with the new value: true, then false.
		box.doClick();
		box.doClick();
		assertEquals(List.of(true, false), acted);
		// The third click leaves the box selected. A new box with the same title then reads back
		// true, and a box with nothing saved takes the default given to load.
		box.doClick();
		box.save(mSettings);
		final JcCheckBox again = box("Box", acted);
		again.load(mSettings);
		assertTrue(again.isSelected());
		final JcCheckBox other = box("Other", acted);
		mSettings.load(other, Boolean.TRUE);
		assertTrue(other.isSelected());
	}

	@Test
	void tagValueNumbersFallBackToTheirDefaults() {
		final TagValue tv = new TagValue("Price", "12,5");
		assertEquals("Price", tv.getTag());
		// "12,5" is read with the comma as a decimal point for the float. The double, int and long
		// getters instead give back their argument, or NEGATIVE_INFINITY and Long.MIN_VALUE when
		// none is given.
		assertEquals(12.5f, tv.getFloatValue());
		assertEquals(-1.0, tv.getDoubleValue(-1));
		assertEquals(Double.NEGATIVE_INFINITY, tv.getDoubleValue());
		assertEquals(7, tv.getIntValue(7));
		assertEquals(Long.MIN_VALUE, tv.getLongValue());
		tv.setText("42");
		assertEquals(42, tv.getIntValue());
		assertEquals(42L, tv.getLongValue(0));
		assertEquals(42.0, tv.getDoubleValue());
		assertEquals("42 EUR", tv.append(" EUR"));
		assertEquals("42 EUR", tv.getValue());
		assertThrows(UnsupportedOperationException.class, () -> tv.setValidator(null));
	}

	@Test
	void tagValueMoney() {
		final TagValue tv = new TagValue("Sum", "12,34");
		assertEquals(1234, tv.getMoneyValue().mCents);
		tv.setText("-0.5");
		assertEquals(-50, tv.getMoneyValue().mCents);
		assertEquals(IValuableText.COLOR_GOOD, tv.getControl().getBackground());
		// Each bad text throws NumberFormatException and turns the background to COLOR_EXCEPTION.
		// "1,234" fails because it would be 123.4 cents.
		for (final String bad : new String[] { "zwölf", "1,234", "" }) {
			tv.setText(bad);
			assertThrows(NumberFormatException.class, tv::getMoneyValue, bad);
			assertEquals(IValuableText.COLOR_EXCEPTION, tv.getControl().getBackground());
		}
		// With a default, a bad text gives that amount instead of throwing.
		assertEquals(99, tv.getMoneyValue(99).mCents);
	}

	@Test
	void tagValueUpdatesAtMostOnceAnIntervalAndIsSaved() throws Exception {
		final TagValue tv = new TagValue("T", true);
		// With a one-minute interval, the second update, made right after the first, is dropped,
		// so the text stays "a".
		tv.setUpdateTime(60_000);
		Thread.sleep(5);
		tv.update("a");
		tv.update("b");
		assertEquals("a", tv.getText());
		tv.save(mSettings);
		final TagValue again = new TagValue("T");
		again.load(mSettings);
		assertEquals("a", again.getText());
		tv.setEditable(false);
		assertFalse(tv.getControl().isEditable() || tv.getControl().isFocusable());
	}
}
