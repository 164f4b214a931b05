/*
 * A doubly linked list whose Node objects hold their own prev and next links plus the list that
 * owns them. The owner field lets each add reject a node already in some list, and lets remove and
 * addAfter reject a node from another list, all in constant time. remove clears a node's links and
 * owner so it can be added again. Iteration follows next links from first.
 */
package net.elravan.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LinkedList<T>
{
    /**
     * first and last are both null exactly when the list is empty; size is kept equal to the node
     * count by every add and remove.
     */
    private Node<T> first;
    private Node<T> last;
    private int size;

    public void addFirst(Node<T> node)
    {
        this.checkNoList(node);
        node.setPrev(null);
        node.setNext(this.first);

        // On an empty list the new node becomes both first and last.
        if (this.first != null)
        {
            this.first.setPrev(node);
        }
        else
        {
            this.last = node;
        }

        this.first = node;
        node.setList(this);
        ++this.size;
    }

    public void addLast(Node<T> node)
    {
        this.checkNoList(node);
        node.setNext(null);
        node.setPrev(this.last);

        if (this.last != null)
        {
            this.last.setNext(node);
        }
        else
        {
            this.first = node;
        }

        this.last = node;
        node.setList(this);
        ++this.size;
    }

    public void addAfter(Node<T> nodePrev, Node<T> node)
    {
        if (nodePrev.getList() != this)
        {
            throw new IllegalArgumentException("Node not in this list: " + nodePrev);
        }

        // Appending after the last node goes through addLast so that last is updated. The general
        // path below needs nodePrev to have a following node.
        if (nodePrev == this.last)
        {
            this.addLast(node);
            return;
        }

        this.checkNoList(node);
        // Not null here, because nodePrev is not the last node.
        Node<T> nodeNext = nodePrev.getNext();
        node.setPrev(nodePrev);
        node.setNext(nodeNext);
        nodePrev.setNext(node);
        nodeNext.setPrev(node);
        node.setList(this);
        ++this.size;
    }

    public Node<T> remove(Node<T> node)
    {
        if (node.getList() != this)
        {
            throw new IllegalArgumentException("Node not in this list: " + node);
        }

        Node<T> prev = node.getPrev();
        Node<T> next = node.getNext();

        // A null prev means the node was first, so first moves to next; a null next likewise moves
        // last. Removing the only node therefore empties both ends.
        if (prev != null)
        {
            prev.setNext(next);
        }
        else
        {
            this.first = next;
        }

        if (next != null)
        {
            next.setPrev(prev);
        }
        else
        {
            this.last = prev;
        }

        // Clearing links and owner lets the node pass checkNoList when added to any list later.
        node.setPrev(null);
        node.setNext(null);
        node.setList(null);
        --this.size;
        return node;
    }

    private void checkNoList(Node<T> node)
    {
        if (node.getList() != null)
        {
            throw new IllegalArgumentException("Node already in a list: " + node);
        }
    }

    public Node<T> getFirst()
    {
        return this.first;
    }

    public Node<T> getLast()
    {
        return this.last;
    }

    public int getSize()
    {
        return this.size;
    }

    public Iterator<Node<T>> iterator()
    {
        return new Iterator<Node<T>>()
        {
            // The following node is fetched inside next(), so the node just returned may be
            // removed without breaking the walk.
            private Node<T> node = LinkedList.this.first;

            public boolean hasNext()
            {
                return this.node != null;
            }

            public Node<T> next()
            {
                if (this.node == null)
                {
                    throw new NoSuchElementException();
                }

                Node<T> current = this.node;
                this.node = current.getNext();
                return current;
            }
        };
    }

    public static class Node<T>
    {
        private final T item;
        private Node<T> prev;
        private Node<T> next;
        private LinkedList<T> list;

        public Node(T item)
        {
            this.item = item;
        }

        public T getItem()
        {
            return this.item;
        }

        public Node<T> getPrev()
        {
            return this.prev;
        }

        public Node<T> getNext()
        {
            return this.next;
        }

        /**
         * The link and owner setters are private, so only the list's own methods can change them,
         * keeping links, owner and size consistent.
         */
        private void setPrev(Node<T> prev)
        {
            this.prev = prev;
        }

        private void setNext(Node<T> next)
        {
            this.next = next;
        }

        private LinkedList<T> getList()
        {
            return this.list;
        }

        private void setList(LinkedList<T> list)
        {
            this.list = list;
        }
    }
}
