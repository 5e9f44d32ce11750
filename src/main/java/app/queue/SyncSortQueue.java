/*
 * LinkedList guarded by a private lock so each add, size, clear, sort and removal is atomic on its
 * own; ordering comes from the comparator given at construction.
 */
package app.queue;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import app.error.EmptyQueueException;

public class SyncSortQueue<E> {
    private Object lock = new Object();
    private LinkedList<E> items = new LinkedList<>();
    private Comparator comparator;

    public SyncSortQueue(Comparator comparator) {
        this.comparator = comparator;
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
    }

    public void add(E obj) {
        synchronized (lock) {
            items.add(obj);
        }
    }

    public int size() {
        synchronized (lock) {
            return items.size();
        }
    }

    /**
     * One item is left as is; two or more are sorted when a comparator exists; an empty list, or
     * several items with no comparator, throws EmptyQueueException.
     */
    public <E> void sort() throws EmptyQueueException {
        synchronized (lock) {
            if (1 == items.size()) {
                return;
            }
            if (null != comparator && 1 < items.size()) {
                Collections.sort(items, comparator);
            } else {
                throw new EmptyQueueException();
            }
        }
    }

    /**
     * On an empty list LinkedList.removeFirst throws NoSuchElementException.
     */
    public E takeFirst() {
        synchronized (lock) {
            return items.removeFirst();
        }
    }
}
