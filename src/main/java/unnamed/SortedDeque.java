/*
 * A deque kept in descending order by compareTo and backed by its own LinkedList instead of the
 * storage it inherits from ArrayDeque. Each insertion method shown, including addFirst, addLast,
 * push and the offer variants, goes through insertSorted, so an element's position depends on its
 * value and not on the method called. Reads and removals are delegated to the list, so head
 * operations such as peek, poll and pop return the largest element and tail operations return the
 * smallest.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class SortedDeque<E extends Comparable<E>> extends ArrayDeque<E> implements Cloneable, Serializable {
    /**
     * Holds the elements; the methods overridden here read and write only this list, not the
     * inherited ArrayDeque storage.
     */
    private LinkedList<E> list;

    /**
     * Scans from the tail toward the head and places item right after the last element that is
     * greater than or equal to it; for example, with [5, 3, 1], adding 3 gives [5, 3, 3, 1], and
     * adding 7 finds no such element and goes first.
     */
    private void insertSorted(E item) {
        ListIterator<E> i = list.listIterator(list.size());
        while(i.hasPrevious()) {
            E e = i.previous();
            if(item.compareTo(e) <= 0) {
                // previous() left the cursor before e, so next() steps back past e and add inserts
                // immediately after it; an equal item therefore lands after existing equals.
                i.next();
                i.add(item);
                return;
            }
        }
        // Reached when the list is empty or item is larger than every element.
        list.addFirst(item);
    }


    public SortedDeque() {
        this.list = new LinkedList<>();
    }

    /**
     * Elements are inserted one at a time, so the order of c does not matter, and each insertion
     * can cost a full pass over the list.
     */
    public SortedDeque(Collection<E> c) {
        this.list = new LinkedList<>();
        for (E e : c) {
            this.insertSorted(e);
        }
    }

    @Override
    public boolean add(E e) {
        this.insertSorted(e);
        return true;
    }

    @Override
    public void addFirst(E e) {
        this.insertSorted(e);
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return list.containsAll(c);
    }

    @Override
    public void addLast(E e) {
        this.insertSorted(e);
    }

    /**
     * Walks from the smallest element to the largest.
     */
    @Override
    public Iterator<E> descendingIterator() {
        return list.descendingIterator();
    }

    @Override
    public SortedDeque<E> clone() {
        // Copies by re-inserting the list's elements into a new instance; the new deque shares the
        // element objects themselves.
        return new SortedDeque<>(this.list);
    }

    @Override
    public E element() {
        return list.element();
    }

    @Override
    public E getFirst() {
        return list.getFirst();
    }

    @Override
    public E getLast() {
        return list.getLast();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return list.iterator();
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return list.toArray(a);
    }

    @Override
    public void forEach(Consumer<? super E> action) {
        list.forEach(action);
    }

    @Override
    public Spliterator<E> spliterator() {
        return list.spliterator();
    }

    @Override
    public boolean removeIf(Predicate<? super E> filter) {
        return list.removeIf(filter);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return list.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return list.retainAll(c);
    }

    @Override
    public boolean offer(E e) {
        this.insertSorted(e);
        return true;
    }

    @Override
    public boolean offerFirst(E e) {
        this.insertSorted(e);
        return true;
    }

    @Override
    public boolean offerLast(E e) {
        this.insertSorted(e);
        return true;
    }

    @Override
    public E peek() {
        return list.peek();
    }

    @Override
    public E peekFirst() {
        return list.peekFirst();
    }

    @Override
    public E peekLast() {
        return list.peekLast();
    }

    @Override
    public E poll() {
        return list.poll();
    }

    @Override
    public E pollFirst() {
        return list.pollFirst();
    }

    @Override
    public E pollLast() {
        return list.pollLast();
    }

    @Override
    public boolean removeFirstOccurrence(Object e) {
        // list.remove(Object) drops the match nearest the head, that is, the first equal element
        // in descending order.
        return list.remove(e);
    }


    @Override
    public boolean removeLastOccurrence(Object e) {
        return list.removeLastOccurrence(e);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E pop() {
        return list.pop();
    }

    /**
     * push does not put e at the head; e goes where its value sorts, so a following pop can return
     * a different element.
     */
    @Override
    public void push(E e) {
        this.insertSorted(e);
    }

    @Override
    public E remove() {
        return list.remove();
    }

    @Override
    public E removeFirst() {
        return list.removeFirst();
    }

    @Override
    public E removeLast() {
        return list.removeLast();
    }
}
