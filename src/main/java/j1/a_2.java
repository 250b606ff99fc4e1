/*
 * Guards an Iterable so only its first iterator call succeeds: getAndSet takes the source out
 * atomically, so of concurrent callers just one receives it and every later call throws.
 */
package j1;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

// Lets a sequence be iterated once.
public final class a_2 implements Iterable {
    public final AtomicReference a;

    public a_2(Iterable sequence) {
        this.a = new AtomicReference(sequence);
    }

    public final Iterator iterator() {
        Iterable sequence = (Iterable) this.a.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
