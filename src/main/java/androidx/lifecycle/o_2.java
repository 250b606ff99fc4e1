package androidx.lifecycle;

// A lifecycle.
public interface o_2 {
    void b(r_2 observer);
}
