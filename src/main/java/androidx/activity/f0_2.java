package androidx.activity;

// The back dispatcher; c is the callback in flight.
public final class f0_2 {
    public final a1.b_2 b = new a1.b_2();
    public y_2 c;

    // Cancels the gesture in flight.
    public final void b() {
        y_2 callback = this.c;
        this.c = null;
        if (callback != null) {
            callback.b();
        }
    }
}
