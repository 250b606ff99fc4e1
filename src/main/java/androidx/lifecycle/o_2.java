package androidx.lifecycle;

// A lifecycle: b removes an observer.
public interface o_2 {
    void b(r_2 observer);
}
