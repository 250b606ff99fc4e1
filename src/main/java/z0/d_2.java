package z0;

// The unit value.
public final class d_2 {
    public static final d_2 c = new d_2();
}
