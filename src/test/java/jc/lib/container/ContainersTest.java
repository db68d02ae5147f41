/*
 * Tests how tree nodes link to their parents and how the byte buffer bounds its used-byte count.
 */
package jc.lib.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jc.lib.container.buffer.JcBuffer;
import jc.lib.container.tree.JcNode;
import jc.lib.container.tree.JcTree;

class ContainersTest {

	@Test
	void treeNodesKnowTheirParents() {
		final JcTree<String> tree = new JcTree<>();
		final JcNode<String> a = new JcNode<>(null);
		final JcNode<String> b = new JcNode<>(null);
		assertTrue(a.isRoot() && a.isLeaf());
		// Adding a child sets its parent. So a is no longer a root, and once it holds b it is no
		// longer a leaf.
		tree.addChildren(a);
		a.addChildren(b);
		assertEquals(1, tree.getChildren().size());
		assertSame(a, tree.getChildren().get(0));
		assertFalse(a.isRoot() || a.isLeaf());
		assertSame(a, b.getParent());
		assertTrue(b.isLeaf());
		// getChildren hands out a copy, so clearing it leaves a's own children in place.
		a.getChildren().clear(); // a copy
		assertTrue(a.hasChildren());
	}

	@Test
	void bufferUsedBytes() {
		final JcBuffer buf = new JcBuffer(10);
		assertFalse(buf.isUsed());
		buf.setUsedBytes(10);
		assertTrue(buf.isUsed());
		assertEquals(10, buf.getUsedBytes());
		// The used count must lie between 0 and the capacity of 10, so 11 and -1 are rejected.
		assertThrows(IllegalArgumentException.class, () -> buf.setUsedBytes(11));
		assertThrows(IllegalArgumentException.class, () -> buf.setUsedBytes(-1));
		assertEquals(JcBuffer.BUFFER_SIZE, JcBuffer.create().length);
	}
}
