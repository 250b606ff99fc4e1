package a1;

import java.util.AbstractList;
import java.util.ArrayList;

// A list whose size stands in c.
public final class b_2 extends AbstractList {
    public final ArrayList b = new ArrayList();
    public int c;

    @Override
    public final Object get(int index) {
        return this.b.get(index);
    }

    @Override
    public final int size() {
        return this.c;
    }

    @Override
    public final void add(int index, Object element) {
        this.b.add(index, element);
        this.c = this.b.size();
    }

    @Override
    public final Object remove(int index) {
        Object removed = this.b.remove(index);
        this.c = this.b.size();
        return removed;
    }
}
