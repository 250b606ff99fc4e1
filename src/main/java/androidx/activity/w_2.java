package androidx.activity;

import java.util.Random;

public final class w_2 implements d1.a_2 {
    public final int a;

    public w_2(int kind) {
        this.a = kind;
    }

    // Kind 1: a fresh request code from 65536 up.
    public final Object a() {
        return new Random().nextInt(Integer.MAX_VALUE - 65535) + 65536;
    }
}
