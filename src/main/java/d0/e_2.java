/*
 * Keeps link URI and extras in plain fields and returns itself from build, so users read d and e
 * directly; the clip b and int c have no setter here.
 */
package d0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

// The content builder before Android 12; builds itself.
public final class e_2 implements d_2 {
    public ClipData b;
    public int c;
    public Uri d;
    public Bundle e;

    public final void r(Uri linkUri) {
        this.d = linkUri;
    }

    public final void setExtras(Bundle extras) {
        this.e = extras;
    }

    public final Object build() {
        return this;
    }
}
