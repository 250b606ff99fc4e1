/*
 * Lazy sequence: each iterator calls a for the first item, then b on each item to get the
 * following one, ending at the first null.
 */
package j1;

import java.util.Iterator;
import java.util.NoSuchElementException;

// A sequence: a(), then b of the previous, until null.
public final class c_2 implements Iterable {
    public final d1.a_2 a;
    public final d1.l_2 b;

    public c_2(d1.a_2 first, d1.l_2 next) {
        this.a = first;
        this.b = next;
    }

    public final Iterator iterator() {
        return new Iterator() {
            // Computed when the iterator is created, not on first hasNext; a null here makes the
            // sequence empty.
            private Object item = a.a();

            public boolean hasNext() {
                return item != null;
            }

            public Object next() {
                Object current = item;
                if (current == null) {
                    throw new NoSuchElementException();
                }
                item = b.a(current);
                return current;
            }
        };
    }
}
