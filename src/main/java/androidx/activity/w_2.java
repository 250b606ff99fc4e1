package androidx.activity;

import java.util.Random;

public final class w_2 implements d1.a_2 {
    private static final Random c = new Random();
    public final int a;

    public w_2(int kind) {
        this.a = kind;
    }

    // Kind 1: a fresh request code from 65536 up, the lower 16 bits being kept for fragments.
    @Override
    public final Object a() {
        return Integer.valueOf(c.nextInt(Integer.MAX_VALUE - 65535) + 65536);
    }
}
