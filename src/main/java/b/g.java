/*
 * Launches through the registry under its key: looks up the key's request code in the registry's
 * b, adds the key to its d, then passes code, contract and input to the registry's b method.
 */
package b;

// The launcher of a registered key.
public final class g {
    public final h_2 a;
    public final String b;
    public final c.a_2 c;
    public final int d;

    public g(h_2 registry, String key, c.a_2 contract, int kind) {
        this.a = registry;
        this.b = key;
        this.c = contract;
        this.d = kind;
    }

    public final void a(Object input) {
        h_2 registry = this.a;
        Integer code = (Integer) registry.b.get(this.b);
        // A key with no stored code, as after the registry drops it, fails here before anything is
        // recorded.
        if (code == null) {
            throw new IllegalStateException("Unregistered key " + this.b);
        }
        registry.d.add(this.b);
        registry.b(code.intValue(), this.c, input);
    }
}
