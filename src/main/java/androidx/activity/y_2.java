package androidx.activity;

// A back callback.
public class y_2 {
    public boolean a;

    public y_2(boolean enabled) {
        this.a = enabled;
    }

    // Cancelled.
    public void b() {}

    // Progressed.
    public void c(c_2 backEvent) {}

    // Started.
    public void d(c_2 backEvent) {}
}
