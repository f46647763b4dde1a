/*
 * Keeps the list ordered by the supplied comparator. addByPriority walks from the head and inserts
 * the element before the first one the comparator ranks after it, so equal elements keep their
 * arrival order. sort re-orders the whole list after elements have changed.
 */
package com.valrovex.intercom.report;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.ListIterator;

public class PriorityLinkedList<E> extends LinkedList<E> {
    private Comparator<? super E> comparator;

    public PriorityLinkedList(Comparator<? super E> comparator) {
        this.comparator = comparator;
    }

    public void addByPriority(E e) {
        ListIterator<E> listIterator = listIterator();
        while (listIterator.hasNext()) {
            E next = listIterator.next();
            if (comparator.compare(next, e) > 0) {
                listIterator.previous();
                listIterator.add(e);
                return;
            }
        }
        addLast(e);
    }

    public void sort() {
        Collections.sort(this, comparator);
    }
}
