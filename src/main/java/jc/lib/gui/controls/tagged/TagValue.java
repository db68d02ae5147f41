/*
 * A labeled single-line text field that exposes its text as a string, as parsed numbers or as a
 * money value, and stores it in JcSettings under the component name. Each typed getter parses the
 * current text on every call and returns a caller default, or a sentinel such as
 * Integer.MIN_VALUE, when parsing fails. update() throttles writes by comparing the clock against
 * a stored next-allowed time. Setting a validator always throws.
 */
package jc.lib.gui.controls.tagged;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

import jc.lib.container.money.Euro;
import jc.lib.container.money.MoneyValue;
import jc.lib.gui.controls.IValuableText;
import jc.lib.gui.controls.validators.ITextValidator;
import jc.lib.settings.IJcSaveNLoadable;
import jc.lib.settings.JcSettings;

/**
 * Binds a name to a text field with a Tag:[Value] notation NOTE: setValidator() is overridden to only throw an
 * exception, since a TagValue does not have validation.
 */
public class TagValue extends TaggedControl<JTextField> implements IJcSaveNLoadable {

	private static final long serialVersionUID = -7479989828946694788L;
	/**
	 * _nextUpdate starts at construction time and the check in update() is a strict less-than, so
	 * the first update succeeds only once the clock has moved past that millisecond.
	 */
	long mUpdateIntervalMS = 300L;
	long _nextUpdate = System.currentTimeMillis();

	protected final JTextField txtValue;

	public TagValue(String pTag, String pValue, boolean pVertical) {
		super(pTag, new JTextField(pValue), pVertical);
		txtValue = getControl();
		// Minimum and preferred sizes are 20 by 20, while the maximum is 20 high with width
		// Short.MAX_VALUE, so layouts that honor maximum size can stretch the control sideways but
		// not vertically.
		final int height = 20;
		setMinimumSize(new Dimension(height, height));
		setPreferredSize(new Dimension(height, height));
		setMaximumSize(new Dimension(Short.MAX_VALUE, height));
	}

	/** creates a tag:value control, usable with JcSettings */
	public TagValue(String pTag, String pValue) {
		this(pTag, pValue, false);
	}

	public TagValue(String pTag, boolean pVertical) {
		this(pTag, "", pVertical);
	}

	public TagValue(String pTag) {
		this(pTag, "", false);
	}

	@Override
	public String getTag() {
		return labTag.getText();
	}

	@Override
	public void setText(String pNewVal) {
		txtValue.setText(pNewVal);
	}

	@Override
	public String getText() {
		return txtValue.getText();
	}

	public void setValue(String pNewVal) {
		txtValue.setText(pNewVal);
	}

	public String getValue() {
		return txtValue.getText();
	}

	/** Appends text and moves the cursor to the end. */
	public synchronized String append(String pString) {
		// Setting selection start and end to the same length leaves the caret at the end of the
		// text with nothing selected.
		String ret = this.txtValue.getText() + pString;
		this.txtValue.setText(ret);
		this.txtValue.setSelectionStart(ret.length());
		this.txtValue.setSelectionEnd(ret.length());
		return ret;
	}

	public void clear() {
		// A null text makes the text field delete its old content, leaving it empty.
		txtValue.setText(null);
	}

	public int getIntValue() {
		// Integer.MIN_VALUE is returned for any unparsable text, so "42" gives 42, while "", " 42"
		// (parseInt does not trim) and "2147483648" (overflow) all give the sentinel.
		return getIntValue(Integer.MIN_VALUE);
	}

	public int getIntValue(int pDefault) {
		try {
			return Integer.parseInt(txtValue.getText());
		} catch (final NumberFormatException e) {
			return pDefault;
		}
	}

	public long getLongValue() {
		return getLongValue(Long.MIN_VALUE);
	}

	public long getLongValue(long pDefault) {
		try {
			return Long.parseLong(txtValue.getText());
		} catch (final NumberFormatException e) {
			return pDefault;
		}
	}

	public float getFloatValue() {
		return getFloatValue(Float.NEGATIVE_INFINITY);
	}

	public float getFloatValue(float pDefault) {
		try {
			// Commas become dots before parsing, so "3,5" gives 3.5f; getDoubleValue does no such
			// replacement, so "3,5" returns its default there.
			return Float.parseFloat(txtValue.getText().replace(',', '.'));
		} catch (final NumberFormatException e) {
			return pDefault;
		}
	}

	public double getDoubleValue() {
		return getDoubleValue(Double.NEGATIVE_INFINITY);
	}

	public double getDoubleValue(double pDefault) {
		try {
			return Double.parseDouble(txtValue.getText());
		} catch (final NumberFormatException e) {
			return pDefault;
		}
	}

	public MoneyValue getMoneyValue() {
		try {
			// The background is reset to the good color before parsing so an earlier error color
			// is cleared; if the Euro constructor throws NumberFormatException, the field turns to
			// the exception color and the exception is rethrown.
			this.txtValue.setBackground(IValuableText.COLOR_GOOD);
			return new Euro(getText());
		} catch (final NumberFormatException e) {
			this.txtValue.setBackground(IValuableText.COLOR_EXCEPTION);
			throw e;
		}
	}

	public MoneyValue getMoneyValue(long pDefaultCents) {
		try {
			return getMoneyValue();
		} catch (final NumberFormatException e) {
			// Only NumberFormatException falls back to a Euro built from the given cents, and the
			// field keeps its exception color.
			return new Euro(pDefaultCents);
		}
	}

	/** convenient shortcut */
	public void addActionListener(ActionListener pActionListener) {
		txtValue.addActionListener(pActionListener);
	}

	/**
	 * Sets the minimum interval between two text changes made by {@link #update(String)}.
	 *
	 * @param pNewTimeMS
	 */
	public void setUpdateTime(long pNewTimeMS) {
		mUpdateIntervalMS = pNewTimeMS;
	}

	/** (OVERWRITING!) setText, only if visible and the update interval has passed */
	public void update(String pText) {
		if (isVisible()) {
			// Example with a 300 ms interval: an update at t=1000 sets the next allowed time to
			// 1300, a call at 1200 is dropped, and one at 1301 is applied. Dropped or
			// invisible-time texts are discarded, not queued.
			if (_nextUpdate < System.currentTimeMillis()) {
				txtValue.setText(pText);
				_nextUpdate = System.currentTimeMillis() + mUpdateIntervalMS;
			}
		}
	}

	public void setSelectionStart(int pPosition) {
		txtValue.setSelectionStart(pPosition);
	}

	public void setSelectionEnd(int pPosition) {
		txtValue.setSelectionEnd(pPosition);
	}

	@Override
	public void setToolTipText(final String text) {
		this.txtValue.setToolTipText(text);
		this.labTag.setToolTipText(text);
		super.setToolTipText(text);
	}

	/** Marks the textfield readonly or not. Also isolates the inner textfield so it does not receive input focus. */
	@Override
	public void setEditable(boolean pEditable) {
		txtValue.setEditable(pEditable);
		// Turning off focusability as well takes a read-only field out of focus traversal.
		txtValue.setFocusable(pEditable);
	}

	/*package*/boolean isEditable() {
		return txtValue.isEditable();
	}

	public void setHorizontalAlignment(int pAlignment) {
		txtValue.setHorizontalAlignment(pAlignment);
	}

	/** does not bubble, always sets directly. */
	public void setDocument(Document pDoc) {
		txtValue.setDocument(pDoc);
	}

	public Document getDocument() {
		return txtValue.getDocument();
	}

	@Override
	public void save(JcSettings pSettings) {
		// The key is the component name, so two controls with the same name share one settings
		// entry.
		pSettings.saveString(getName(), getText());
	}

	@Override
	public void load(JcSettings pSettings) {
		setText(pSettings.loadString(getName()));
	}

	@Override
	public void load(JcSettings pSettings, Object pDefault) {
		// Any default that is not a String leaves the text unchanged.
		if (pDefault instanceof String) {
			setText(pSettings.loadString(getName(), (String) pDefault));
		}
	}

	/**
	 * Always throws an exception since a tagged value does not have validation.
	 */
	@Override
	public void setValidator(final ITextValidator pValidator) {
		throw new UnsupportedOperationException("This method should not be called, a TagValue does not have validation!");
	}

}
