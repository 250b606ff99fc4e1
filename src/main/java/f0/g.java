/*
 * Thin wrapper over a platform InputContentInfo: each method forwards to it, and a hands back the
 * wrapped object untyped.
 */
package f0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// The keyboard's content.
public final class g {
    public final InputContentInfo a;

    public g(InputContentInfo info) {
        this.a = info;
    }

    public final Object a() {
        return this.a;
    }

    public final Uri b() {
        return this.a.getContentUri();
    }

    /**
     * Asks the platform for temporary read access to the content URI.
     */
    public final void c() {
        this.a.requestPermission();
    }

    public final Uri d() {
        return this.a.getLinkUri();
    }

    public final ClipDescription getDescription() {
        return this.a.getDescription();
    }
}
