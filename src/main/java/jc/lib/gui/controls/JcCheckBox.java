package jc.lib.gui.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import jc.lib.settings.IJcSaveNLoadable;
import jc.lib.settings.JcSettings;

public abstract class JcCheckBox extends JCheckBox implements IJcSaveNLoadable
{
	private static final long	serialVersionUID	= 8190874772381435948L;
	private final String mTitle;

	public JcCheckBox(String pTitle)
	{
		super(pTitle);
		mTitle = pTitle;
		// Calls action with the new state on user clicks. setSelected in load fires no
		// ActionEvent, so loading a value does not call action.
		addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent pE)
			{
				action(isSelected());
			}
		});
	}

	protected abstract void action(boolean pSelected);

	/**Default implementation, stores the selection state under the title. Customize this if necessary*/
	@Override public void save(JcSettings pSettings) {
		// The title is the settings key, so boxes with the same title share one stored value.
		pSettings.saveBoolean(mTitle, isSelected());
	}

	/**Default implementation, loads the selection state stored under the title. Customize this if necessary
	 * @param pSettings
	 */
	@Override public void load(JcSettings pSettings) {
		setSelected(pSettings.loadBoolean(mTitle, false));
	}

	/**Default implementation, loads the selection state stored under the title. Customize this if necessary
	 * @param pSettings
	 * @param pDefault - takes boolean */
	@Override public void load(JcSettings pSettings, Object pDefault) {
		// pDefault must be a Boolean. null fails on unboxing and any other type fails on the cast.
		setSelected(pSettings.loadBoolean(mTitle, (boolean) pDefault));
	}
}
