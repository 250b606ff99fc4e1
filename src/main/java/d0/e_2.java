package d0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

// The content builder before Android 12; what it builds is itself.
public final class e_2 implements d_2 {
    public ClipData b;
    public int c;
    public Uri d;
    public Bundle e;

    @Override
    public final void r(Uri linkUri) {
        this.d = linkUri;
    }

    @Override
    public final void setExtras(Bundle extras) {
        this.e = extras;
    }

    @Override
    public final Object build() {
        return this;
    }
}
