package c;

import android.content.Intent;

// A result contract: turns a raw activity result into the caller's result.
public abstract class a_2 {
    public abstract Object c(Intent data, int resultCode);
}
