/*
 * Swing panel that shows an IJcList in a JList. The backing list is the model: the panel registers
 * itself as its listener, and on each change notice it copies the whole list into the JList and
 * restores the selection. Add and remove calls forward to the backing list, so the display
 * refreshes only through those notices. The selection getters map JList row indices back to
 * backing-list elements by position, which matches only while the list order equals that of the
 * last refresh.
 */
package jc.lib.gui.controls.list;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import jc.lib.collection.EJcListItemChange;
import jc.lib.collection.IJcCollection;
import jc.lib.collection.IJcCollectionListener;
import jc.lib.collection.IJcContainer;
import jc.lib.collection.IJcList;
import jc.lib.collection.JcLinkedList;

public class GJcList<T> extends JPanel implements IJcContainer<T>, IJcCollectionListener<T> {
	private static final long serialVersionUID = -6441962652920355067L;

	/**
	 * Maps each choice to the matching ListSelectionModel int constant for JList.setSelectionMode.
	 */
	public enum EJcListSelectionModel {
		SINGLE			(ListSelectionModel.SINGLE_SELECTION),
		SINGLE_INTERVAL	(ListSelectionModel.SINGLE_INTERVAL_SELECTION),
		MULTIPLE_INTERVAL(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		private int mSelModelValue;
		private EJcListSelectionModel(int pSelModelValue) {	mSelModelValue = pSelModelValue; }
		public int getModelValue() {
			return mSelModelValue;
		}
	}

	private final JList<T> 	gList 	= new JList<>();
	private final IJcList<T>				mList;
	/**
	 * Tracks whether gList sits inside gScrollPanel or directly in the panel;
	 * setScrolling(boolean, boolean) uses it.
	 */
	private boolean			mScrollingEnabled = true;
	private JScrollPane 	gScrollPanel = null;

	public GJcList(IJcList<T> pList) {
		setLayout(new BorderLayout());
		// With BorderLayout, add without a constraint places the scroll pane in the center.
		add(gScrollPanel = new JScrollPane(gList));
		mList = pList;
		// displayChanges is not called here, so elements already in pList appear only after the
		// next change notice.
		pList.addListener(this);
	}

	public GJcList() {
		this(new JcLinkedList<>());
	}

	public IJcList<T> getBackingList() {
		return mList;
	}

	public void setListData(Iterable<T> pList) {
		removeAllItems();
		addItems(pList);
	}

	/**
	 * Enabling builds a new JScrollPane each time, so scroll bar policies set earlier are lost.
	 */
	public void setScrolling(boolean pEnabled) {
		if (mScrollingEnabled == pEnabled)
			return;
		mScrollingEnabled = pEnabled;
		if (pEnabled) {
			remove(gList);
			add(gScrollPanel = new JScrollPane(gList));
		} else {
			remove(gScrollPanel);
			add(gList);
		}
	}

	/**
	 * Only the current scroll pane is changed; the call is ignored while scrolling is off.
	 */
	public void setScrolling(boolean pHorizontal, boolean pVertical) {
		if (!mScrollingEnabled)
			return;
		int H_NEED = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
		int H_OFF = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
		int V_NEED = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
		int V_OFF = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;

		gScrollPanel.setHorizontalScrollBarPolicy(pHorizontal ? H_NEED : H_OFF);
		gScrollPanel.setVerticalScrollBarPolicy(pVertical ? V_NEED : V_OFF);
	}

	/**
	 * With no selection the index is -1, which is passed to get unchanged.
	 */
	public T getSelectedItem() {
		return mList.get(gList.getSelectedIndex());
    }

    public LinkedList<T> getSelectedItems() {
		final LinkedList<T> ret = new LinkedList<>();
		for (final int index : gList.getSelectedIndices())
			ret.add(mList.get(index));
		return ret;
    }

    public void setSelectionMode(EJcListSelectionModel pSelectionMode) {
    	gList.setSelectionMode(pSelectionMode.getModelValue());
	}

	public T[] getSelectedItemsAsArray() {
		final LinkedList<T> list = getSelectedItems();
		final Object[] ret = new Object[list.size()];
		for (int c=0; c<list.size(); c++) {
			ret[c] = list.get(c);
		}
		return (T[]) ret;
	}

	public int getSelectedIndex() {
		return gList.getSelectedIndex();
	}

	public void setSelectedIndex(int pIndex) {
		gList.setSelectedIndex(pIndex);
	}

	/**
	 * Passes the selected elements themselves, not their row indices, to the backing list's
	 * removeAll.
	 */
	public void removeSelectedItems() {
		getBackingList().removeAll(getSelectedItems());
	}

	/**
	 * Routes mouse listeners to the inner JList, so they receive clicks on the list rows instead
	 * of the panel.
	 */
	@Override public synchronized void addMouseListener(MouseListener pL) {
		gList.addMouseListener(pL);
	}

	private void displayChanges() {
		// The index is kept because setListData replaces the model and drops the selection.
		final int index = gList.getSelectedIndex();
		gList.setListData((T[])mList.toArray());
		// Clamps to the last row: selected row 4 with the list shrunk to 3 elements gives min(4,
		// 2) = 2.
		gList.setSelectedIndex(Math.min(index, mList.size()-1));
	}

	/**
	 * The change type and item are ignored; every notice triggers a full reload.
	 */
	@Override public void iJcCollection_changed(IJcCollection<T> pCollection, T pItem, EJcListItemChange pChange) {
		displayChanges();
	}

	@Override public boolean addItem(T pItem) {
		return mList.add(pItem);
	}

	@Override public boolean addItems(T... pItems) {
		return mList.addItems(pItems);
	}

	@Override public boolean addItems(Iterable<? extends T> pItems) {
		return mList.addItems(pItems);
	}

	@Override public boolean removeItem(T pItem) {
		return mList.remove(pItem);
	}

	@Override public boolean removeAllItems() {
		return mList.removeAllItems();
	}

	@Override public boolean removeItem(T pItem, boolean pCompletely) {
		return mList.removeItem(pItem, pCompletely);
	}

	@Override public boolean removeItems(T... pItems) {
		return mList.removeItems(pItems);
	}

	@Override public boolean removeItems(Iterable<? extends T> pItems) {
		return mList.removeItems(pItems);
	}

	@Override public int getItemCount() {
		return mList.size();
	}

	@Override public Iterator<T> iterator() {
		return mList.iterator();
	}
}
