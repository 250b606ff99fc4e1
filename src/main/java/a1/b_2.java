/*
 * Wraps the ArrayList b as a list whose size is read from c; add and remove resync c from b after
 * each change, so editing b directly leaves c stale.
 */
package a1;

import java.util.AbstractList;
import java.util.ArrayList;

// A list; c is its size.
public final class b_2 extends AbstractList {
    public final ArrayList b = new ArrayList();
    public int c;

    public final Object get(int index) {
        return this.b.get(index);
    }

    public final int size() {
        return this.c;
    }

    public final void add(int index, Object element) {
        this.b.add(index, element);
        this.c = this.b.size();
    }

    public final Object remove(int index) {
        Object removed = this.b.remove(index);
        this.c = this.b.size();
        return removed;
    }
}
