package androidx.lifecycle;

// A lifecycle observer.
public interface r_2 {
    void a(t_2 owner, m_2 event);
}
