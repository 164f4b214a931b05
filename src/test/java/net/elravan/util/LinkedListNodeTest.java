/*
 * Checks the intrusive LinkedList in which callers create and own the nodes. It runs
 * LinkedListTest.main to its end with output silenced, then moves nodes between positions and
 * checks the list order, the nodes' links and the size.
 */
package net.elravan.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class LinkedListNodeTest {
    @Test
    void linkedListTestMainRunsToTheEnd() throws Exception {
        PrintStream oldOut = System.out;
        try {
            // Output is discarded while main runs and System.out is restored in finally, even if
            // main throws. The test passes when main returns normally.
            System.setOut(new PrintStream(OutputStream.nullOutputStream()));
            LinkedListTest.main(new String[0]);
        } finally {
            System.setOut(oldOut);
        }
    }

    @Test
    void nodesMoveWithTheirLinks() {
        LinkedList<String> list = new LinkedList<>();
        LinkedList.Node<String> a = new LinkedList.Node<>("a");
        LinkedList.Node<String> b = new LinkedList.Node<>("b");
        LinkedList.Node<String> c = new LinkedList.Node<>("c");
        // b, then a at the front, then c after a, gives a, c, b. Moving a after b gives c, b, a.
        list.addLast(b);
        list.addFirst(a);
        list.addAfter(a, c);
        assertEquals("[a, c, b]", items(list));
        list.remove(a);
        list.addAfter(b, a);
        assertEquals("[c, b, a]", items(list));
        assertSame(b, a.getPrev());
        assertSame(a, list.getLast());
        assertEquals(3, list.getSize());
        // c is already in the list, so adding it again is refused.
        assertThrows(IllegalArgumentException.class, () -> list.addFirst(c));
        list.remove(c);
        list.remove(a);
        assertEquals("[b]", items(list));
        // The last node left in the list has no neighbours.
        assertNull(b.getPrev());
        assertNull(b.getNext());
    }

    private static String items(LinkedList<String> list) {
        List<String> items = new ArrayList<>();
        list.iterator().forEachRemaining(node -> items.add(node.getItem()));
        return items.toString();
    }
}
