/*
 * A base List whose four index-based mutators (add, addAll, remove, set) always throw
 * UnsupportedOperationException. Equality, hash and the index searches are computed by walking
 * iterator() and listIterator(int), which hand this list to b0 and c0. subList hands the list and
 * both bounds to d0.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractCollection;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReadOnlyList extends AbstractCollection implements List {
    public ReadOnlyList() {
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        // Follows the List equality rule: any List of the same size with pairwise-equal elements
        // in order matches, whatever its class. Intrinsics.areEqual lets a null element equal a
        // null element.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        if (size() != collection.size()) {
            return false;
        }
        // The sizes already match, so the other iterator yields as many elements as this one.
        Iterator otherIterator = collection.iterator();
        Iterator ownIterator = iterator();
        while (ownIterator.hasNext()) {
            if (!Intrinsics.areEqual(ownIterator.next(), otherIterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        // Uses the List contract formula. For elements 1 and 2 the result is (1*31+1)*31+2 = 994;
        // an empty list gives 1, and a null element adds 0.
        Iterator iterator = iterator();
        int i = 1;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            i = i * 31 + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        Iterator iterator = iterator();
        int i = 0;
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.List
    public Iterator iterator() {
        return new b0(0, this);
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        // Walks backwards from the end. After previous() returns a match, nextIndex() is that
        // element's position, for example 2 for the last x in [x, y, x].
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (Intrinsics.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return new c0(this, 0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public List subList(int i, int i2) {
        return new d0(this, i, i2);
    }

    @Override // java.util.List
    public ListIterator listIterator(int i) {
        return new c0(this, i);
    }

    // the argument is ignored
    public ReadOnlyList(int ignored) {
    }
}
