/*
 * Stores and restores typed values and Swing control states in the java.util.prefs user node for a
 * given class's package. Every typed save and load appends the instance tag to the key; the tag is
 * the class's simple name, optionally followed by "_" and an extra tag. Control methods build a
 * key from the component's name and pass it through the string, boolean or int methods, so save(c)
 * is read back by the matching load(c) on an instance with the same tag.
 */
package jc.lib.settings;

import java.awt.Component;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import jc.lib.gui.controls.tagged.TagValue;

public class JcSettings {

	private final Preferences	mPrefs;
	/**
	 * Not final because the two-argument constructor extends it after the delegated constructor
	 * has set it.
	 */
	private String				mTag;

	public static void main(final String[] args) {
		System.out.println( JcSettings.class );
		System.out.println( JcSettings.class.getName() );
		System.out.println( JcSettings.class.getCanonicalName() );
		System.out.println( JcSettings.class.getSimpleName() );

	}
	public JcSettings(final Class<?> pProjectClass) {
		this.mPrefs = Preferences.userNodeForPackage( pProjectClass );
		this.mTag = pProjectClass.getSimpleName();
	}

	public JcSettings(final Class<?> pProjectClass, final String pExtraTag){
		this( pProjectClass );
		this.mTag = this.mTag +"_"+pExtraTag;
	}

	/**
	 * Uses the runtime class of o, so a subclass instance gets its own package node and its own
	 * simple-name tag.
	 */
	public JcSettings(final Object o){
		this( o.getClass() );
	}

	/**
	 * Removes the key exactly as given, without the mTag suffix that the save methods append.
	 */
	public void remove(final String tag){
		this.mPrefs.remove(tag);
	}

	//Methods for string
	public void saveString(final String pTag, final String pValue) {
		// Preferences rejects a null value with NullPointerException and keys longer than 80
		// characters with IllegalArgumentException, so a long pTag plus mTag can fail here.
		this.mPrefs.put(pTag + this.mTag,pValue);
	}
	public String loadString(final String pTag) {
		return this.mPrefs.get(pTag + this.mTag,"");
	}
	public String loadString(final String pTag, final String pDefault) {
		return this.mPrefs.get(pTag + this.mTag,pDefault);
	}

	//Methods for boolean
	public void saveBoolean(final String pTag, final boolean pValue) {
		this.mPrefs.putBoolean(pTag + this.mTag,pValue);
	}
	public boolean loadBoolean(final String pTag, final boolean pDefault) {
		return this.mPrefs.getBoolean(pTag + this.mTag,pDefault);
	}

	// Methods for int
	public void saveInt(final String pTag, final int pValue) {
		this.mPrefs.putInt(pTag + this.mTag,pValue);
	}
	public int loadInt(final String pTag, final int pDefault) {
		return this.mPrefs.getInt(pTag + this.mTag,pDefault);
	}

	// Methods for long
	public void saveLong(final String pTag, final long pValue) {
		this.mPrefs.putLong(pTag + this.mTag,pValue);
	}
	public long loadLong(final String pTag, final long pDefault) {
		return this.mPrefs.getLong(pTag + this.mTag, pDefault);
	}

	// Methods for float
	public void saveFloat(final String pTag, final float pValue) {
		this.mPrefs.putFloat(pTag + this.mTag, pValue);
	}
	public float loadFloat(final String pTag, final float pDefault) {
		return this.mPrefs.getFloat(pTag + this.mTag, pDefault);
	}

	// Methods for double
	public void saveDouble(final String pTag, final double pValue) {
		this.mPrefs.putDouble(pTag + this.mTag, pValue);
	}
	public double loadDouble(final String pTag, final double pDefault) {
		return this.mPrefs.getDouble( pTag + this.mTag, pDefault );
	}


	// Methods for IJcSaveable / IJcLoadable
	public void save(final IJcSaveable c) {
		c.save(this);
	}
	public void load(final IJcLoadable c) {
		c.load(this);
	}
	public void load(final IJcLoadable c, final Object pDefault) {
		c.load(this, pDefault);
	}

	/**
	 * Example: with tag Foo, a component named txtUser gives txtUser_Foo, which saveString then
	 * stores under txtUser_FooFoo. Unnamed components fall back to their class's package name, so
	 * two unnamed JTextFields share the key javax.swing_FooFoo.
	 */
	private String getCmpTag(final Component c){
		String ret = c.getName();
		if (ret == null) {
			ret = c.getClass().getPackage().getName();
		}

		return ret+"_"+this.mTag;
	}

	// Methods for TextComponent
	public void save(final JTextComponent c) {
		saveString(getCmpTag(c), c.getText());
	}
	public void load(final JTextComponent c, final String pDefault) {
		c.setText(  loadString(getCmpTag(c), pDefault) );
	}
	public void load(final JTextComponent c) {
		load(c, "");
	}

	// Methods for Label
	public void save(final JLabel c) {
		saveString(getCmpTag(c), c.getText());
	}
	public void load(final JLabel c) {
		c.setText( loadString(getCmpTag(c), "") );
	}

	// Methods for CheckBox
	public void save(final JCheckBox c) {
		saveBoolean(getCmpTag(c), c.isSelected());
	}
	public void load(final JCheckBox c) {
		c.setSelected( loadBoolean(getCmpTag(c), false) );
	}

	// Methods for ComboBox
	public void save(final JComboBox<?> c) {
		// Saves -1 when nothing is selected. load passes the stored index straight to
		// setSelectedIndex, which throws IllegalArgumentException if it is out of range for the
		// current items.
		saveInt(getCmpTag(c), c.getSelectedIndex());
	}
	public void load(final JComboBox<?> c) {
		c.setSelectedIndex( loadInt(getCmpTag(c), 0) );
	}

	// Methods for TagValue
	public void save(final TagValue c) {
		saveString(getCmpTag(c), c.getValue());
	}
	public void load(final TagValue c) {
		c.setValue( loadString(getCmpTag(c), "") );
	}
}
