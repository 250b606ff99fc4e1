package j1;

// Calls a, ignoring the argument.
public final class e_2 implements d1.l_2 {
    public final d1.a_2 a;

    public e_2(d1.a_2 function) {
        this.a = function;
    }

    public final Object a(Object obj) {
        return this.a.a();
    }
}
