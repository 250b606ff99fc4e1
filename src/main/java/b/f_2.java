package b;

import androidx.lifecycle.o_2;

import java.util.ArrayList;

// A lifecycle with a key's observers.
public final class f_2 {
    public final o_2 a;
    public final ArrayList b = new ArrayList();

    public f_2(o_2 lifecycle) {
        this.a = lifecycle;
    }
}
