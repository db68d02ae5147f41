/*
 * Tests JcSettings, a store that loads and saves typed values by key and saves or restores Swing
 * components and saveable objects. Every test starts from a cleared preferences node for this
 * package, so the first loads return their defaults. Component values are matched by component
 * name, which the named helper sets from the class name.
 */
package jc.lib.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jc.Ui;
import jc.lib.gui.controls.tagged.TagValue;

class JcSettingsTest {
	/**
	 * The test expects this store to use the node cleared before each test; otherwise the default
	 * checks below would see values left by earlier runs.
	 */
	private final JcSettings mSettings = new JcSettings(JcSettingsTest.class);

	@BeforeEach
	void clearPrefs() throws Exception {
		Preferences.userNodeForPackage(JcSettingsTest.class).clear();
	}

	@Test
	void typedValuesWithTheirDefaults() throws Exception {
		// Without a default, a missing string is expected to come back empty.
		assertEquals("", mSettings.loadString("s"));
		assertEquals("d", mSettings.loadString("s", "d"));
		assertTrue(mSettings.loadBoolean("b", true));
		assertEquals(1, mSettings.loadInt("i", 1));
		assertEquals(2L, mSettings.loadLong("l", 2L));
		assertEquals(3f, mSettings.loadFloat("f", 3f));
		assertEquals(4.0, mSettings.loadDouble("d", 4.0));
		mSettings.saveString("s", "v");
		mSettings.saveBoolean("b", false);
		mSettings.saveInt("i", -1);
		mSettings.saveLong("l", Long.MAX_VALUE);
		mSettings.saveFloat("f", 0.5f);
		mSettings.saveDouble("d", 0.25);
		assertEquals("v", mSettings.loadString("s", "d"));
		assertFalse(mSettings.loadBoolean("b", true));
		assertEquals(-1, mSettings.loadInt("i", 1));
		assertEquals(Long.MAX_VALUE, mSettings.loadLong("l", 2L));
		assertEquals(0.5f, mSettings.loadFloat("f", 3f));
		assertEquals(0.25, mSettings.loadDouble("d", 4.0));
		// A second name gives a separate key space: "s" was saved above, yet this store still
		// returns its default.
		assertEquals("d", new JcSettings(JcSettingsTest.class, "other").loadString("s", "d"));
		assertTrue(Ui.printed(() -> JcSettings.main(null)).contains("jc.lib.settings.JcSettings\nJcSettings\n"));
	}

	/**
	 * A save and a later load match only when both components have the same name, so giving every
	 * instance of one class the same name pairs them.
	 */
	private static <T extends java.awt.Component> T named(final T pComponent) {
		pComponent.setName(pComponent.getClass().getSimpleName());
		return pComponent;
	}

	@Test
	void componentsAndSaveables() {
		mSettings.save(named(new JTextField("text")));
		mSettings.save(named(new JLabel("label")));
		mSettings.save(named(new JCheckBox("x", true)));
		// The combo is saved at its initial index 0, so the later load must move a combo set to
		// index 1 back to 0.
		mSettings.save(named(new JComboBox<>(new String[] { "a", "b" })));
		final JTextField txt = named(new JTextField());
		mSettings.load(txt);
		final JLabel lab = named(new JLabel());
		mSettings.load(lab);
		final JCheckBox chk = named(new JCheckBox());
		mSettings.load(chk);
		assertEquals("text", txt.getText());
		assertEquals("label", lab.getText());
		assertTrue(chk.isSelected());
		// A default only applies when nothing is stored under the name, so the saved "text" stays.
		mSettings.load(txt, "def");
		assertEquals("text", txt.getText());
		final JTextField other = new JTextField();
		// This field is not named, so no saved value matches and the default "def" is used.
		mSettings.load(other, "def");
		assertEquals("def", other.getText());
		final JComboBox<String> combo = named(new JComboBox<>(new String[] { "a", "b" }));
		combo.setSelectedIndex(1);
		mSettings.load(combo);
		assertEquals(0, combo.getSelectedIndex());
		final TagValue tv = named(new TagValue("T", "value"));
		mSettings.save(tv);
		final TagValue tv2 = named(new TagValue("T"));
		mSettings.load(tv2);
		assertEquals("value", tv2.getValue());
		// A lambda works as a saveable and receives this settings object to write with.
		mSettings.save(pSettings -> pSettings.saveInt("n", 5));
		assertEquals(5, mSettings.loadInt("n", 0));
		final TagValue fresh = named(new TagValue("T"));
		// With a default, the test expects "x" here even though a value was saved under this name
		// above.
		mSettings.load(fresh, "x");
		assertEquals("x", fresh.getValue());
		// The casts pick the interface overloads instead of the component ones, and through them
		// the saved "value" is restored.
		mSettings.save((IJcSaveable) tv);
		mSettings.load((IJcLoadable) fresh);
		assertEquals("value", fresh.getValue());
	}
}
