package j1;

// A one-argument function that ignores its argument and calls a no-argument one.
public final class e_2 implements d1.l_2 {
    public final d1.a_2 a;

    public e_2(d1.a_2 function) {
        this.a = function;
    }

    @Override
    public final Object a(Object obj) {
        return this.a.a();
    }
}
