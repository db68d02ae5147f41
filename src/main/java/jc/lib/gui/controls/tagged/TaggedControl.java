/*
 * Puts a tag label and a wrapped component into one BorderLayout panel, keeping the component for
 * getControl. Subclasses decide how tag, text, editability and validation map onto that component.
 */
package jc.lib.gui.controls.tagged;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jc.lib.gui.controls.validators.ITextValidator;

/**Shows a control with its tag beside it, or above it when vertical.
 */
public abstract class TaggedControl<T extends JComponent> extends JPanel {
	private static final long serialVersionUID = 3364618020254372813L;

	protected final JLabel	labTag;
	private final T			mControl;

	public TaggedControl(final String pTag, final T pControl, final boolean pVertical) {
		super(new BorderLayout());
		labTag = new JLabel(pTag);
		mControl = pControl;
		// NORTH puts the tag above the control and WEST beside it; CENTER lets the control take
		// the space that is left.
		add(labTag, pVertical ? BorderLayout.NORTH : BorderLayout.WEST);
		add(pControl, BorderLayout.CENTER);
	}

	public T getControl() {
		return mControl;
	}

	public abstract String getTag();

	public abstract void setText(String pText);

	public abstract String getText();

	public abstract void setEditable(boolean pEditable);

	public abstract void setValidator(ITextValidator pValidator);
}
