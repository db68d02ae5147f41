/*
 * A Swing frame that keeps its bounds and extended state in JcSettings, under keys built from the
 * component name. Construction creates the settings from a listener's class, restores the bounds
 * and then lets the listener load its own values. The first setVisible(true) applies the stored
 * extended state, or packs the frame when none is stored. dispose() lets the listener save before
 * the frame writes its own values.
 */
package jc.lib.gui.window.frame;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import jc.lib.settings.IJcSaveNLoadable;
import jc.lib.settings.JcSettings;
import jc.lib.thread.JcThread;

/**
 * This Frame can store and load it's position and size
 *
 */
public class JcSavingFrame extends JFrame implements IJcSaveNLoadable {
	private static final long serialVersionUID = -4403104333465347692L;
	private static final int BAD_EXT_STATE 		= -1;

	protected JcSettings mSettings 		= null;
	private IJcSaveNLoadable mListener 	= null; 
	private boolean mFirstShow			= true;
	/**
	 * Read by load() and applied once, at the first show; BAD_EXT_STATE means nothing was stored.
	 */
	private int mExtendedState			= BAD_EXT_STATE;

	public JcSavingFrame() {
		setName(getClass().getName());
		thisCTOR(this);
	}

	public JcSavingFrame(final String pName) {
		setName(pName);
		thisCTOR(this);
	}

	public JcSavingFrame(final IJcSaveNLoadable pParent) {
		thisCTOR(pParent);
	}

	public void setListener(final IJcSaveNLoadable pListener) {
		mSettings = new JcSettings(pListener.getClass());
		mListener = pListener;
	}

	public JcSettings getSettings() {
		return mSettings;
	}

	/**
	 * Forwards to setDefaultCloseOperation(int pDefaultCloseOperation), then To activate_CloseOnEscape()
	 * @param pDefaultCloseOperation
	 */
	@Deprecated
	protected void activate_CloseOnEscape(final int pDefaultCloseOperation) {
		setDefaultCloseOperation(pDefaultCloseOperation);
		activate_CloseOnEscape();
	}
	/**
	 * Activates ESCAPE to close Window <br>
	 * does nothing when default action is NOTHING
	 */
	@Deprecated
	protected void activate_CloseOnEscape() {
		// For a JFrame the first child is its root pane; Escape hides or disposes according to the
		// default close operation and does nothing in the other modes.
		final JComponent comp = (JComponent) getComponents()[0];
		comp.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				switch (getDefaultCloseOperation()){
				case HIDE_ON_CLOSE: setVisible(false); break;
				case DISPOSE_ON_CLOSE: dispose(); break;
				}
			}
		}
		,KeyStroke.getKeyStroke("ESCAPE")
		,JComponent.WHEN_IN_FOCUSED_WINDOW
		);
	}


	@Override
	public void save(final JcSettings pSettings) {
		if (pSettings == null) return;

		final String name = getName();
		final int extState = getExtendedState();
		pSettings.saveInt(name+"-ES", extState);
		// Bounds are read in NORMAL state, so a maximized frame stores its restored size and not
		// the screen size; the short sleep lets the window change before getX() and the rest are
		// read.
		setExtendedState(Frame.NORMAL);
		JcThread.sleep(10);
		pSettings.saveInt(name+"-X", getX());
		pSettings.saveInt(name+"-Y", getY());
		pSettings.saveInt(name+"-W", getWidth());
		pSettings.saveInt(name+"-H", getHeight());
		setExtendedState(extState);
	}

	@Override
	public void load(final JcSettings pSettings) {
		if (pSettings == null) return;

		final String name = getName();
		// Keys are the name plus a suffix, e.g. name "Main" gives "Main-X"; with nothing stored
		// the frame lands at 0,0 sized 400x400.
		final int x = pSettings.loadInt(name+"-X", 0);
		final int y = pSettings.loadInt(name+"-Y", 0);
		final int w = pSettings.loadInt(name+"-W", 400);
		final int h = pSettings.loadInt(name+"-H", 400);
		mExtendedState = pSettings.loadInt(name+"-ES", BAD_EXT_STATE);
		setBounds(x, y, w, h);
	}

	@Override
	public void load(final JcSettings pSettings, final Object pDefault) {
		// not used
	}

	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);
		if (pVisible && mFirstShow) {
			// With no stored state, pack() resizes the frame to its preferred size, replacing the
			// 400x400 default from load().
			if (mExtendedState == BAD_EXT_STATE) {
				setExtendedState(Frame.NORMAL);
				pack();
			} else {
				setExtendedState(mExtendedState);
			}
			mFirstShow = false;
		}
	}
	
	@Override
	public void dispose() {
		// When the listener is the frame itself, save() runs twice here.
		if (mListener != null)
			mListener.save(mSettings);
		save(mSettings);
		super.dispose();
	}

	/**
	 * Escape disposes whatever the default close operation is, and so also saves through
	 * dispose().
	 */
	protected void setDisposeOnEscape(){
		final JComponent comp = (JComponent) getComponents()[0];
		comp.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				dispose();
			}
		}
		,KeyStroke.getKeyStroke("ESCAPE")
		,JComponent.WHEN_IN_FOCUSED_WINDOW
		);
	}

	/**
	 * setListener must run first because it creates mSettings; before that mSettings is null and
	 * load would return at once.
	 */
	private void thisCTOR(final IJcSaveNLoadable pParent) {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setListener(pParent);
		load(mSettings);
		mListener.load(mSettings); //make sure this comes AFTER load up above
	}
}
