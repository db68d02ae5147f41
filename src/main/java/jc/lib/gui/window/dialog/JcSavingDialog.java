/*
 * A JDialog that restores its bounds from JcSettings during construction and hands saving to a
 * listener when it is first disposed. The settings store is keyed by the listener's class, and
 * bound keys are the dialog name plus "-X", "-Y", "-W" and "-H". The no-argument and name
 * constructors make the dialog its own listener. The IJcSaveNLoadable constructor leaves the name
 * unset, so keys use whatever getName() returns.
 */
package jc.lib.gui.window.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import jc.lib.settings.IJcSaveNLoadable;
import jc.lib.settings.JcSettings;

public class JcSavingDialog extends JDialog implements IJcSaveNLoadable {
	private static final long serialVersionUID = 5033546106787647180L;

	protected JcSettings mSettings = null;
	private IJcSaveNLoadable mListener = null;

	private boolean mInited = false;

	public JcSavingDialog() {
		super();
		setName(getClass().getName());
		thisCTOR(this);
	}

	/** pName must be unique! */
	public JcSavingDialog(String pName) {
		super();
		setName(pName);
		thisCTOR(this);
	}

	public JcSavingDialog(IJcSaveNLoadable pParent) {
		super();
		thisCTOR(pParent);
	}

	public void setSaveNLoadListener(IJcSaveNLoadable pListener) {
		// Settings are replaced on every call, but bounds load only on the first call; setListener
		// swaps settings and listener without loading.
		mSettings = new JcSettings(pListener.getClass());
		mListener = pListener;
		if (!mInited) {
			load(mSettings);
			mInited = true;
		}
	}

	public void setListener(IJcSaveNLoadable pListener) {
		mSettings = new JcSettings(pListener.getClass());
		mListener = pListener;
	}

	public JcSettings getSettings() {
		return mSettings;
	}

	@Override
	public void save(JcSettings pSettings) {
		if (pSettings == null) return;
		final String s = getName();
		pSettings.saveInt(s + "-X", getX());
		pSettings.saveInt(s + "-Y", getY());
		pSettings.saveInt(s + "-W", getWidth());
		pSettings.saveInt(s + "-H", getHeight());
	}

	@Override
	public void load(JcSettings pSettings) {
		if (pSettings == null) return;
		final String s = getName();
		// Missing keys give bounds 200, 200 with size 400 by 400.
		final int x = pSettings.loadInt(s + "-X", 200);
		final int y = pSettings.loadInt(s + "-Y", 200);
		final int w = pSettings.loadInt(s + "-W", 400);
		final int h = pSettings.loadInt(s + "-H", 400);
		setBounds(x, y, w, h);
	}

	@Override
	public void load(JcSettings pSettings, Object pDefault) {}

	@Override
	public void setVisible(boolean pVisible) {
		try {
			// Any Throwable from showing or hiding is swallowed after a fixed stderr message, so
			// callers never see the failure.
			super.setVisible(pVisible);
		} catch (Throwable e) {
			System.err.println("...");
		}
	}

	protected boolean mIsAlreadyDisposed = false;
	@Override
	public void dispose() {
		// The flag makes the listener save only once, even if dispose is called again, for example
		// by Escape and then closing the window.
		if (mIsAlreadyDisposed) return;
		else mIsAlreadyDisposed = true;
		if (mListener!=null)
			mListener.save(mSettings);
		super.dispose();
	}

	@Deprecated
	protected void activate_CloseOnEscape() {
		// A JDialog's first and only direct child is its JRootPane. Escape then mirrors the
		// default close operation: hide, dispose, or do nothing for other modes.
		final JComponent c = (JComponent) getComponents()[0];
		c.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent pEvent) {
				switch (getDefaultCloseOperation()) {
				case WindowConstants.HIDE_ON_CLOSE:		setVisible(false);	break;
				case WindowConstants.DISPOSE_ON_CLOSE:	dispose();			break;
				default:																		break;
				}
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	@Deprecated
	protected void activate_CloseOnEscape(int pDefaultCloseOperation) {
		setDefaultCloseOperation(pDefaultCloseOperation);
		activate_CloseOnEscape();
	}

	private void thisCTOR(IJcSaveNLoadable pParent) {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSaveNLoadListener(pParent);

		// This runs inside the constructor, so a subclass override of load runs before the
		// subclass's own field initializers. When the dialog is its own listener, mListener.load
		// calls this dialog's load again.
		load(mSettings);
		mListener.load(mSettings);
	}


}
