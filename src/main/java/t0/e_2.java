package t0;

import android.os.Bundle;
import android.os.Parcelable;

public final class e_2 {
    // The Parcelable kept under key, or null.
    public static Parcelable k(String key, Bundle bundle) {
        return bundle.getParcelable(key);
    }
}
