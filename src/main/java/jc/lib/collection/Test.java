/*
 * Console check of JcLinkedList: fills it with "0" to "4" and prints it through for-each, forward
 * and backward list iterators, indexed get in both directions, and subList(2, 4), which prints 2
 * 3.
 */
package jc.lib.collection;

import java.util.List;
import java.util.ListIterator;

public class Test {
	public static void main(String[] args) {

		JcLinkedList<String> list = null;

		list = new JcLinkedList<>();
		list.add("0");
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");

		System.out.print("\nForward:\t\t");
		for (final String s : list) {
			System.out.print(s + " ");
		}

		System.out.print("\nIterator Forward:\t\t");
		final ListIterator<String> iter = list.listIterator();
		while (iter.hasNext()) {
			System.out.print(iter.next() + " ");
		}

		System.out.print("\nIterator Backward:\t\t");
		// Starting at size places the cursor after the last item, so previous yields 4 3 2 1 0.
		final ListIterator<String> iterb = list.listIterator(list.size());
		while (iterb.hasPrevious()) {
			System.out.print(iterb.previous() + " ");
		}

		System.out.print("\nIndexed Forward:\t\t");
		for (int c = 0; c < list.size(); c++) {
			System.out.print(list.get(c) + " ");
		}

		System.out.print("\nIndexed Backward:\t\t");
		for (int c = list.size() - 1; c >= 0; c--) {
			System.out.print(list.get(c) + " ");
		}

		System.out.print("\nSublist:\t\t");
		final List<String> subList = list.subList(2, 4);
		for (final String s : subList) {
			System.out.print(s + " ");
		}

		
		System.out.println("\n\n * * * Test End * * * ");

	}
}
