/*
 * Wraps a java.util.LinkedList and reports its changes to the listeners inherited from
 * AJcCollection. Each mutating call forwards to the inner list and, only when that list reports a
 * change, calls notify_added or notify_removed with the affected item, or with null when a batch
 * may have changed. Read calls such as size, contains, peek and element go straight to the inner
 * list and notify no one. The iterator is the inner list's own, so removals made through it reach
 * the list without any notification.
 */
package jc.lib.collection.queue;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import jc.lib.collection.AJcCollection;

public class JcLinkedBlockingList<T> extends AJcCollection<T> implements IJcQueue<T> {

	/**
	 * Fills a list with five strings and prints them by index, giving "0: a" through "4: e".
	 */
	public static void main(String[] args) {
		final JcLinkedBlockingList<String> l = new JcLinkedBlockingList<>();
		l.add("a");
		l.add("b");
		l.add("c");
		l.add("d");
		l.add("e");
		for (int c=0; c<l.size(); c++) {
			String string = l.get(c);
			System.out.println(c + ": " +string);
		}
	}

	/**
	 * Sole storage for the elements; the listener list mListenerList is inherited.
	 */
	private final LinkedList<T> mList = new LinkedList<>();

	public JcLinkedBlockingList() {
	}

	public JcLinkedBlockingList(Collection<T> pCollection) {
		mList.addAll(pCollection);
	}

	/**
	 * Elements are copied into this instance's own LinkedList through the constructor's direct
	 * mList.addAll, which fires no notification; listeners are carried over only when
	 * pCopyListeners is true.
	 */
	public JcLinkedBlockingList(JcLinkedBlockingList<T> pOther, boolean pCopyListeners) {
		this(pOther.mList);
		if (pCopyListeners) {
			mListenerList.addItems(pOther.mListenerList);
		}
	}

	@Override
	public JcLinkedBlockingList<T> cloneData() {
		return new JcLinkedBlockingList<>(this, false);
	}

	@Override
	public JcLinkedBlockingList<T> cloneFull() {
		return new JcLinkedBlockingList<>(this, true);
	}

	@Override
	public boolean add(T pItem) {
		// LinkedList.add always returns true, so every call here notifies listeners with the added
		// item.
		boolean ret = mList.add(pItem);
		if (ret)
			notify_added(pItem);
		return ret;
	}

	/** Calls {@link #add(Object)} */
	@Override
	public boolean addItem(T pItem){
		return add(pItem);
	}

	/** Calls {@link #add_slow(Object...)} */
	@Override
	public boolean addItems(T... pItems) {
		return add_slow(pItems);
	}

	/** Calls {@link #addAll(Collection)} */
	@Override
	public boolean addItems(Iterable<? extends T> pItems) {
		// The Iterable is first copied into a Collection so that addAll can take it, which yields
		// one notification for the whole batch rather than one per item.
		final Collection<T> tmp = new LinkedList<>();
		for (final T t : pItems) tmp.add(t);
		return addAll(tmp);
	}

	@Override
	public boolean addAll(Collection<? extends T> pC) {
		// LinkedList.addAll returns false only for an empty argument, so an empty batch notifies
		// no one; a batch is reported with a null item.
		boolean ret = mList.addAll(pC);
		if (ret)
			notify_added(null);
		return ret;
	}

	@Override
	public boolean contains(Object pKey) {
		return mList.contains(pKey);
	}

	@Override
	public Iterator<T> iterator() {
		return mList.iterator();
	}

	@Override
	public void clear() {
		// Listeners are notified even when the list was already empty.
		mList.clear();
		notify_removed(null);
	}

	@Override
	public boolean containsAll(Collection<?> pC) {
		return mList.containsAll(pC);
	}

	@Override
	public boolean isEmpty() {
		return mList.isEmpty();
	}

	@Override
	public boolean remove(Object pO) {
		// Only the first equal element is removed, and listeners receive the argument as passed,
		// cast unchecked to T.
		boolean ret = mList.remove(pO);
		if (ret)
			notify_removed((T) pO);
		return ret;
	}

	@Override
	public boolean removeAll(Collection<?> pC) {
		boolean ret = mList.removeAll(pC);
		if (ret)
			notify_removed(null);
		return ret;
	}

	@Override
	public boolean retainAll(Collection<?> pC) {
		// Notifies only when at least one element was dropped.
		boolean ret = mList.retainAll(pC);
		if (ret)
			notify_removed(null);
		return ret;
	}

	@Override
	public int size() {
		return mList.size();
	}

	@Override
	public Object[] toArray() {
		return mList.toArray();
	}

	@Override
	public <T2> T2[] toArray(T2[] pA) {
		return mList.toArray(pA);
	}

	@Override
	public T element() {
		// Throws NoSuchElementException on an empty list, without notifying.
		return mList.element();
	}

	@Override
	public boolean offer(T pE) {
		boolean ret = mList.offer(pE);
		if (ret)
			notify_added(pE);
		return ret;
	}

	@Override
	public T peek() {
		return mList.peek();
	}

	@Override
	public T poll() {
		// poll returns null both for an empty list and for a stored null element, and neither case
		// notifies listeners.
		T ret = mList.poll();
		if (ret != null)
			notify_removed(ret);
		return ret;
	}

	@Override
	public T remove() {
		// Uses poll instead of LinkedList.remove, so an empty list yields null instead of an
		// exception.
		T ret = mList.poll();
		if (ret != null)
			notify_removed(ret);
		return ret;
	}

	@Deprecated public T get(int pIndex) {
		return get_slow(pIndex); //In a LinkedList, access by index is pretty slow.
	}

	@Override
	public boolean removeItem(T pItem) {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItem(T pItem, boolean pCompletely) {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItems(T... pItems) {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItems(Iterable<? extends T> pItems) {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeAllItems() {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public int getItemCount() {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public void setImmutableAndLocked() {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean isLocked() {
		return false;
	}
}
