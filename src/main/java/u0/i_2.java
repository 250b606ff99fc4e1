/*
 * Content builder backed by b: the clip constructor puts a platform ContentInfo.Builder there,
 * which r, setExtras and build forward to; the other constructor stores the f0.g wrapper
 * unchanged.
 */
package u0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

// Content info over an f0.g, or the Android 12+ content builder.
public final class i_2 implements d0.d_2 {
    public final Object b;

    public i_2(f0.g content) {
        this.b = content;
    }

    public i_2(ClipData clip, int source) {
        // ContentInfo.Builder exists from Android 12 (API 31) on, so this constructor must not run
        // on older devices.
        this.b = new ContentInfo.Builder(clip, source);
    }

    public final void r(Uri linkUri) {
        ((ContentInfo.Builder) this.b).setLinkUri(linkUri);
    }

    public final void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.b).setExtras(extras);
    }

    public final Object build() {
        return ((ContentInfo.Builder) this.b).build();
    }
}
