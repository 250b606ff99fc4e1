package b;

// A result callback with its contract.
public final class e_2 {
    public final b_2 a;
    public final c.a_2 b;

    public e_2(c.a_2 contract, b_2 callback) {
        this.a = callback;
        this.b = contract;
    }
}
