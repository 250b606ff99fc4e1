package c;

import android.content.Intent;

// A result contract.
public abstract class a_2 {
    public abstract Object c(Intent data, int resultCode);
}
