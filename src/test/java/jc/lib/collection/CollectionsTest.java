/*
 * Unit tests for the list, queue, blocking list and item converter types. They check contents,
 * index rules, thrown exceptions and the change notices that each list sends. One helper registers
 * a listener that records each notice as "ACTION:item". The other copies any Iterable into an
 * ArrayList so that contents compare with List.of.
 */
package jc.lib.collection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

import jc.Ui;
import jc.lib.collection.queue.JcLinkedBlockingList;

class CollectionsTest {

	private static <T> List<String> told(final IJcObservable<T> pList) {
		final List<String> ret = new ArrayList<>();
		// The sender argument is ignored. The returned list keeps notices in arrival order, so
		// tests can compare whole sequences.
		pList.addListener((s, i, a) -> ret.add(a + ":" + i));
		return ret;
	}

	private static <T> List<T> items(final Iterable<T> pItems) {
		final List<T> ret = new ArrayList<>();
		pItems.forEach(ret::add);
		return ret;
	}

	@Test
	void linkedListByIndexAndItem() {
		final JcLinkedList<String> l = new JcLinkedList<>();
		final List<String> told = told(l);
		l.add("a");
		l.add("c");
		l.add(1, "b");
		l.add(0, "z");
		assertEquals(List.of("z", "a", "b", "c"), items(l));
		assertEquals("b", l.get(2));
		assertEquals("z", l.remove(0));
		assertTrue(l.remove("b"));
		// A new String that equals "a" but is a different instance is still removed, so removal
		// goes by equals, not identity.
		assertTrue(l.remove(new String("a")), "removes an equal item");
		l.add(0, "x");
		assertEquals("x", l.set(0, "a"));
		// Each add, remove and set appears once. The set reports CHANGED with the new value a, not
		// the replaced x.
		assertEquals(List.of("ADDED:a", "ADDED:c", "ADDED:b", "ADDED:z", "REMOVED:z", "REMOVED:b", "REMOVED:a", "ADDED:x", "CHANGED:a"), told);
		l.setSilent(true);
		l.add("a");
		assertEquals(9, told.size());
		assertEquals(0, l.indexOf("a"));
		assertEquals(2, l.lastIndexOf("a"));
		assertEquals(-1, l.indexOf("x"));
		assertArrayEquals(new String[] { "a", "c", "a" }, l.toArray(new String[0]));
		assertEquals(List.of("c", "a"), items(l.subList(1, 3)));
		assertEquals(List.of(), items(l.subList(1, 1)));
		assertThrows(IllegalArgumentException.class, () -> l.subList(2, 1));
		// A null item is accepted and is found by indexOf at position 3, after a, c, a.
		l.add(null);
		assertFalse(l.contains("x"));
		assertEquals(3, l.indexOf(null));
		assertEquals(1, l.lastIndexOf("c"));
		// Bad indexes throw ArrayIndexOutOfBoundsException. With four items, get(4) and add(5) are
		// each just past their allowed range.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> l.get(4));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> l.remove(-1));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> l.set(4, "x"));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> l.add(5, "x"));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> l.subList(0, 6));
		assertEquals(4, l.size());
	}

	@Test
	void linkedListIteratesBothWays() throws Exception {
		final JcLinkedList<String> l = new JcLinkedList<>();
		l.addItems("0", "1", "2");
		// Starting at size puts the cursor after the last item, so previousIndex is 2 and previous
		// walks back to 0.
		final ListIterator<String> it = l.listIterator(l.size());
		assertEquals(2, it.previousIndex());
		assertEquals("2", it.previous());
		assertEquals(1, it.previousIndex());
		assertEquals("1", it.previous());
		assertEquals("0", it.previous());
		assertFalse(it.hasPrevious());
		final String out = Ui.printed(() -> jc.lib.collection.Test.main(null));
		assertTrue(out.contains("Iterator Forward:\t\t0 1 2 3 4 \n"), out);
		assertTrue(out.contains("Iterator Backward:\t\t4 3 2 1 0 \n"), out);
		assertTrue(out.contains("Indexed Backward:\t\t4 3 2 1 0 \n"), out);
		assertTrue(out.contains("Sublist:\t\t2 3 \n"), out);
	}

	@Test
	void flagsAndClones() {
		final JcLinkedList<String> l = new JcLinkedList<>();
		final List<String> told = told(l);
		l.add("a");
		// Adding to the data clone leaves the list and its listener untouched. The full clone
		// notifies the same listener, so its add of c is recorded.
		l.cloneData().add("b");
		assertEquals(1, told.size());
		final IJcCollection<String> full = l.cloneFull();
		full.add("c");
		assertEquals(List.of("ADDED:a", "ADDED:c"), told);
		assertEquals(List.of("a"), items(l));
		l.add("b");
		// retainAll drops b and returns true. The test expects the removal notice to carry null
		// rather than the item.
		assertTrue(l.retainAll(List.of("a")));
		assertEquals("REMOVED:null", told.get(told.size() - 1));
		l.setImmutable(true);
		assertTrue(l.isImmutable());
		assertThrows(IllegalStateException.class, () -> l.add("b"));
		assertThrows(IllegalStateException.class, () -> l.remove(0));
		assertEquals(List.of("a"), items(l));
		l.setImmutable(false);
		// Once locked, the immutable flag can no longer be cleared: setImmutable then throws
		// IllegalStateException.
		l.setImmutableAndLocked();
		assertTrue(l.isImmutable() && l.isLocked());
		assertThrows(IllegalStateException.class, () -> l.setImmutable(false));
	}

	@Test
	void queue() {
		final JcQueue<String> q = new JcQueue<>();
		final String a = "a";
		q.addItems(a, "b", a, "c");
		// With a added twice, a plain removal takes only one, leaving b, a, c. After a is added
		// again, the call with true leaves no a at all, so the next removal returns false.
		assertTrue(q.removeItem(a));
		assertEquals(List.of("b", "a", "c"), items(q));
		q.addItem(a);
		assertTrue(q.removeItem(a, true));
		assertFalse(q.removeItem(a));
		assertTrue(q.removeItem("c")); // the last one: later items still follow
		q.addItem("d");
		assertEquals(List.of("b", "d"), items(q));
		assertEquals(2, q.getItemCount());
		assertTrue(q.removeItem(new String("d")));
		assertEquals(List.of("b"), items(q));
	}

	@Test
	void linkedBlockingList() throws Exception {
		final JcLinkedBlockingList<String> l = new JcLinkedBlockingList<>();
		final List<String> told = told(l);
		// On an empty list, poll returns null while element throws NoSuchElementException, as
		// Queue defines.
		assertNull(l.poll());
		assertThrows(NoSuchElementException.class, l::element);
		l.offer("a");
		l.add("b");
		l.addAll(List.of("c", "d"));
		assertEquals("a", l.peek());
		assertEquals("a", l.poll());
		assertEquals("b", l.element());
		assertEquals("b", l.remove());
		assertTrue(l.remove("d"));
		assertEquals("c", l.get(0));
		// offer and add each report ADDED. The addAll of two items is expected as a single
		// ADDED:null. poll, remove() and remove("d") each report REMOVED.
		assertEquals(List.of("ADDED:a", "ADDED:b", "ADDED:null", "REMOVED:a", "REMOVED:b", "REMOVED:d"), told);
		l.cloneFull().add("e");
		l.cloneData().add("f");
		assertEquals("ADDED:e", told.get(told.size() - 1));
		assertEquals(List.of("c"), items(l));
		final JcQueue<String> more = new JcQueue<>();
		more.addItems("g", "h");
		assertTrue(l.addItems(more));
		assertEquals(List.of("c", "g", "h"), items(l));
		assertEquals("0: a\n1: b\n2: c\n3: d\n4: e\n", Ui.printed(() -> JcLinkedBlockingList.main(null)));
	}

	@Test
	void itemConverter() {
		final JcItemConverter<String, Integer> lengths = new JcItemConverter<>() {
			@Override
			public Integer convert(final String pItem) {
				return Integer.valueOf(pItem.length());
			}
		};
		final JcLinkedList<String> l = new JcLinkedList<>();
		l.addItems("a", "bcd");
		// convertAll maps each item through convert, from a list or from an array, keeping order:
		// "a" and "bcd" give 1 and 3.
		assertEquals(List.of(1, 3), items(lengths.convertAll(l)));
		assertEquals(List.of(2), items(lengths.convertAll(new String[] { "ab" })));
	}
}
