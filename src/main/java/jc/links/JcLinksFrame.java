/*
 * Builds a Swing window with category check boxes, a text field and a list of links, and keeps the
 * categories and links in two text files under the folder given by JcEnviron.getRootFolder(). The
 * constructor lays out the widgets, restores the on-top setting, loads categories and then links,
 * and shows the window. dispose writes the setting and both files back before closing. Filtering,
 * searching and link editing are left to subclasses through the abstract handlers, which share the
 * fields lst, mCategories, mLinks and txt.
 */
package jc.links;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import jc.lib.gui.layouts.GL;
import jc.lib.gui.layouts.JcXLayout;
import jc.lib.gui.layouts.JcYLayout;
import jc.lib.gui.layouts.lm2.JcFlowLayout;
import jc.lib.gui.window.dialog.JcInput;
import jc.lib.gui.window.frame.JcSavingFrame;
import jc.lib.io.JcCloser;
import jc.lib.io.files.JcFile;
import jc.lib.system.JcEnviron;

public abstract class JcLinksFrame extends JcSavingFrame {
	private static final long	serialVersionUID	= 1979873178557181283L;

	/**
	 * Relative paths, resolved against the root folder in the constructor.
	 */
	private static final File	CAT_FILE			= new File("ini/cat.ini");
	private static final File	LINKS_FILE			= new File("ini/links.ini");

	/**
	 * Tab between a category's name and its selected flag in the category file.
	 */
	protected static final String	WORD_SEPARATOR	= "\t";

	private final JPanel			panCategories;
	protected final JList<String>	lst;
	/**
	 * Kept in the same order as the children of panCategories, because btnRemove_Click removes
	 * from both by one shared index.
	 */
	protected final LinkedList<JCheckBox>	mCategories	= new LinkedList<>();
	/**
	 * Raw link lines, one per file line, saved back in list order.
	 */
	protected final ArrayList<String>		mLinks		= new ArrayList<>();
	protected JTextField				txt;
	private JCheckBox				chkOnTop;

	private final File mLinksFile;
	private final File mCatFile;

	/**
	 * Subclass overrides of chkOnTop_Action and refreshLinks are called from here, before the
	 * subclass's own field initializers have run. loadCategories runs before loadLinks, so
	 * refreshLinks at the end of loadLinks sees the restored category selections.
	 */
	JcLinksFrame() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Jc Links");

		{
			final JPanel panMain = new JPanel();
			panMain.setLayout(new JcYLayout());
			add(panMain);

			{
				panCategories = new JPanel();
				panCategories.setLayout(new JcFlowLayout());
				panCategories.setBorder(new TitledBorder("Categories"));
				panMain.add(panCategories);

				{
					final JPanel panButtons = new JPanel();
					panButtons.setLayout(new JcXLayout());
					panButtons.setAlignmentX(Component.CENTER_ALIGNMENT);
					panMain.add(panButtons);
					{
						final JButton btnCatAdd = new JButton("Add");
						btnCatAdd.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(final ActionEvent e) {
								btnAdd_Click();
							}
						});
						panButtons.add(btnCatAdd);
					}
					{
						final JButton btnCatRemove = new JButton("Remove");
						btnCatRemove.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(final ActionEvent e) {
								btnRemove_Click();
							}
						});
						panButtons.add(btnCatRemove);
					}
					{
						final JButton btnCatUnselect = new JButton("Unselect");
						btnCatUnselect.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(final ActionEvent e) {
								btnUnselect_Click();
							}
						});
						panButtons.add(btnCatUnselect);
					}

					panButtons.add(GL.xglue());

					{
						final JButton btnPaste = new JButton("Paste");
						btnPaste.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(final ActionEvent arg0) {
								btnPasteLink_Click();
							}
						});
						panButtons.add(btnPaste);
					}
					{
						final JButton btnSearch = new JButton("Search");
						btnSearch.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(final ActionEvent arg0) {
								btnSearchLink_Click();
							}
						});
						panButtons.add(btnSearch);
					}
					panButtons.add(Box.createHorizontalStrut(10));
					{
						final JButton btnAddLink = new JButton("Add");
						btnAddLink.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(final ActionEvent arg0) {
								btnAddLink_Click();
							}
						});
						panButtons.add(btnAddLink);
					}
					{
						final JButton btnRemoveLink = new JButton("Remove");
						btnRemoveLink.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(final ActionEvent arg0) {
								btnRemoveLink_Click();
							}
						});
						panButtons.add(btnRemoveLink);
					}
				}
			}

			{
				txt = new JTextField();
				// The huge width with a fixed height of 20 lets the field stretch sideways without
				// growing taller.
				txt.setPreferredSize(new Dimension(Short.MAX_VALUE, 20));
				txt.setMaximumSize(new Dimension(Short.MAX_VALUE, 20));
				txt.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						txt_Action();
					}
				});
				panMain.add(txt);
			}

			{
				lst = new JList<String>();
				lst.addMouseListener(new MouseListener() {
					@Override
					public void mouseReleased(final MouseEvent arg0) {
					}

					@Override
					public void mousePressed(final MouseEvent arg0) {
					}

					@Override
					public void mouseExited(final MouseEvent arg0) {
					}

					@Override
					public void mouseEntered(final MouseEvent arg0) {
					}

					@Override
					public void mouseClicked(final MouseEvent arg0) {
						// A double click first arrives with count 1 and then with count 2, so
						// lst_Click runs before lst_DblClick. The selected value is null when
						// nothing is selected.
						if (arg0.getClickCount() == 1) lst_Click(lst.getSelectedValue());
						if (arg0.getClickCount() >= 2) lst_DblClick(lst.getSelectedValue());
					}
				});
				final JScrollPane scrLinks = new JScrollPane(lst);
				// The maximum size lets the scroll pane take all remaining space in the vertical
				// layout.
				final Dimension dim = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
				scrLinks.setPreferredSize(dim);
				scrLinks.setMaximumSize(dim);
				panMain.add(scrLinks);
			}

			{
				chkOnTop = new JCheckBox("On Top");
				chkOnTop.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent arg0) {
						chkOnTop_Action();
					}
				});
				// setSelected fires no action event, so the explicit chkOnTop_Action call below is
				// what applies the restored state to the window.
				chkOnTop.setSelected(mSettings.loadBoolean("chkOnTop", false));
				chkOnTop.setAlignmentX(Component.CENTER_ALIGNMENT);
				chkOnTop_Action();
				panMain.add(chkOnTop);
			}
		}

		// LINKS_FILE + "" gives the relative path string, which is then placed under the root
		// folder.
		mLinksFile = new File(JcEnviron.getRootFolder(), LINKS_FILE + "");
		mCatFile = new File(JcEnviron.getRootFolder(), CAT_FILE + "");
		
		loadCategories();
		loadLinks();

		setVisible(true);
	}

	@Override
	public void dispose() {
		// Everything is saved before super.dispose() tears the window down.
		mSettings.saveBoolean("chkOnTop", chkOnTop.isSelected());
		saveCategories();
		saveLinks();
		super.dispose();
	}

	@Override
	public void paint(final Graphics g) {
		super.paint(g);
	}

	/**
	 * Clears every category selection and the text field, then has the subclass rebuild the list.
	 */
	protected void btnUnselect_Click() {
		for (final JCheckBox chk: mCategories)
			chk.setSelected(false);
		txt.setText("");
		refreshLinks();
	}

	protected void btnAdd_Click() {
		// A null answer ends without change. Empty or duplicate names are accepted, and each new
		// box starts unselected.
		final String cat = JcInput.show("Please enter the name of the new category", null);
		if (cat == null) return;
		addChk(cat, false);
		panCategories.revalidate();
	}

	/**
	 * The match ignores case and removes every box with that name. For boxes [A, b, B] and input
	 * "b", index 1 is removed and c returns to 1, so B, now at index 1, is removed as well.
	 */
	protected void btnRemove_Click() {
		final String cat = JcInput.show("Please enter the name of the category to be removed", null);
		if (cat == null) return;
		for (int c = 0; c < mCategories.size(); ++c) {
			final JCheckBox chk = mCategories.get(c);
			if (chk.getText().equalsIgnoreCase(cat)) {
				panCategories.remove(c);
				mCategories.remove(c);
				fitPanCatSize();
				--c; // the next entry has moved to index c
			}
		}
	}

	/**
	 * Clears the category selections and places clipboard text in the field, but calls neither
	 * refreshLinks nor txt_Action. Non-text contents print a stack trace and change nothing.
	 */
	protected void btnPasteLink_Click() {

		final Clipboard sysClip = Toolkit.getDefaultToolkit().getSystemClipboard();
		final Transferable transfer = sysClip.getContents(null);
		try {
			final String data = (String) transfer.getTransferData(DataFlavor.stringFlavor);
			if (data == null) return;

			for (final JCheckBox c: mCategories)
				c.setSelected(false);

			txt.setText(data);
			return;
		} catch (final UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	protected void chkOnTop_Action() {
		setAlwaysOnTop(chkOnTop.isSelected());
	}

	protected abstract void btnAddLink_Click();

	protected abstract void btnRemoveLink_Click();

	protected abstract void btnSearchLink_Click();

	protected abstract void chk_Click(JCheckBox pChk);

	protected abstract void lst_DblClick(Object object);

	protected abstract void lst_Click(Object object);

	protected abstract void refreshLinks();

	protected abstract void txt_Action();

	/**
	 * Rewrites the whole file in the platform's default charset. For example, Work selected and
	 * Home unselected give "Work\ttrue\nHome\tfalse\n".
	 */
	private void saveCategories() {
		String out = "";
		for (final JCheckBox c: mCategories)
			out += c.getText() + WORD_SEPARATOR + c.isSelected() + '\n';

		FileOutputStream fos = null;
		try {
			// Creates the ini folder on the first save.
			mCatFile.getParentFile().mkdirs();
			fos = new FileOutputStream(mCatFile);
			fos.write(out.getBytes());
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the write succeeded.
			JcCloser.closeAll(fos);
		}
	}

	private void loadCategories() {
		try {
			// Read failures are printed and leave no categories loaded.
			final String[] cats = JcFile.loadToLineArray(mCatFile);
			for (final String cat: cats) {
				// Blank lines are skipped.
				if (cat == null || cat.equals("")) continue;
				final String[] substr = cat.split(WORD_SEPARATOR);
				// Boolean.parseBoolean gives false for anything but "true", ignoring case.
				addChk(substr[0], Boolean.parseBoolean(substr[1]));
			}
			fitPanCatSize();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each box reports its own clicks to chk_Click. The instanceof test guards the cast of the
	 * event source.
	 */
	private void addChk(final String pName, final boolean pSelected) {
		final JCheckBox chk = new JCheckBox(pName);
		chk.setSelected(pSelected);
		chk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent arg0) {
				final Object src = arg0.getSource();
				if (src instanceof JCheckBox) chk_Click((JCheckBox) src);
			}
		});
		// Added to the panel and the list together, which keeps their indexes aligned.
		panCategories.add(chk);
		mCategories.add(chk);

	}

	/**
	 * Writes one link per line and replaces the previous file contents.
	 */
	private void saveLinks() {
		String out = "";
		for (final String s: mLinks)
			out += s + "\n";

		FileOutputStream fos = null;
		try {
			mLinksFile.getParentFile().mkdirs();
			fos = new FileOutputStream(mLinksFile);
			fos.write(out.getBytes());
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			JcCloser.closeAll(fos);
		}
	}

	private void loadLinks() {
		try {
			// Empty lines never reach mLinks. refreshLinks runs only when the read succeeds.
			final String[] lines = JcFile.loadToLineArray(mLinksFile);
			for (final String s: lines)
				if (s != null && s.length() > 0) this.mLinks.add(s);
			refreshLinks();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Validates the category panel so added or removed boxes are laid out, then marks it invalid
	 * for the next layout pass.
	 */
	private void fitPanCatSize() {
		panCategories.validate();
		panCategories.invalidate();

	}
}
