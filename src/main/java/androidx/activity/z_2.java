/*
 * Adapts two jobs to the one d1.l_2 function type: the a method routes back events from an f0_2
 * dispatcher to one of its y_2 callbacks, and b hands content committed by an input method to a
 * view. Both branches of a search the dispatcher's list from its end, so the enabled entry nearest
 * the end wins. Kind 0 records the chosen callback in dispatcher.c so later progress events reach
 * that same one. The default branch scans again only when nothing is recorded. Method b reads the
 * target as a j.x_2 view, so it applies only to instances built with one.
 */
package androidx.activity;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.inputmethod.InputConnection;

import d0.s0_2;

import java.util.ListIterator;

public final class z_2 implements d1.l_2 {
    /**
     * Selects the branch in a: 0 for the start of a back gesture, any other value for progress.
     */
    public final int a;
    public final Object b;

    public z_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    // Kind 0 starts back handling on the last enabled callback; any other kind forwards progress to it.
    public final Object a(Object obj) {
        switch (this.a) {
            case 0: {
                f0_2 dispatcher = (f0_2) this.b;
                c_2 backEvent = (c_2) obj;
                e1.d_2.e("backEvent", backEvent);
                a1.b_2 callbacks = dispatcher.b;
                // The iterator starts at callbacks.c and walks backward, so the search covers
                // indexes c-1 down to 0. If no entry has its a flag set, enabled stays null.
                ListIterator listIterator = callbacks.listIterator(callbacks.c);
                y_2 enabled = null;
                while (listIterator.hasPrevious()) {
                    y_2 candidate = (y_2) listIterator.previous();
                    if (candidate.a) {
                        enabled = candidate;
                        break;
                    }
                }
                // dispatcher.b() runs before the field is overwritten, so it still sees the
                // callback chosen for the earlier gesture.
                if (dispatcher.c != null) {
                    dispatcher.b();
                }
                // Stored even when null, which clears any earlier choice so the default branch
                // will scan again.
                dispatcher.c = enabled;
                if (enabled != null) {
                    enabled.d(backEvent);
                }
                return z0.d_2.c;
            }
            default: {
                f0_2 dispatcher = (f0_2) this.b;
                c_2 backEvent = (c_2) obj;
                e1.d_2.e("backEvent", backEvent);
                // Reuses the callback chosen when the gesture started, so progress goes to it even
                // if another callback became enabled since; only when none is recorded does it
                // scan like kind 0.
                y_2 callback = dispatcher.c;
                if (callback == null) {
                    a1.b_2 callbacks = dispatcher.b;
                    ListIterator listIterator = callbacks.listIterator(callbacks.c);
                    while (true) {
                        if (listIterator.hasPrevious()) {
                            callback = (y_2) listIterator.previous();
                            if (callback.a) {
                                break;
                            }
                        } else {
                            callback = null;
                            break;
                        }
                    }
                }
                if (callback != null) {
                    callback.c(backEvent);
                }
                return z0.d_2.c;
            }
        }
    }

    /**
     * Returns false only when the permission request fails; otherwise the result is true exactly
     * when s0_2.g returns null for the built content.
     */
    public final boolean b(u0.i_2 info, int flags, Bundle bundle) {
        j.x_2 view = (j.x_2) this.b;
        int sdk = Build.VERSION.SDK_INT;
        // On API 25 and up with the read-grant flag set, permission is requested before the
        // content is read, and a failure aborts the commit.
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((f0.g) info.b).c();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable contentInfo = (Parcelable) ((f0.g) info.b).a();
            // A caller's bundle is copied rather than written into, so the added entry does not
            // leak back; a null bundle gets a fresh one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        f0.g content = (f0.g) info.b;
        ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.b()));
        d0.d_2 builder;
        // API 31 and up use u0.i_2 as the builder, lower levels the d0.e_2 compat builder whose
        // fields are set directly; both carry the input-method source.
        if (sdk >= Build.VERSION_CODES.S) {
            builder = new u0.i_2(clip, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            d0.e_2 compatBuilder = new d0.e_2();
            builder = compatBuilder;
            compatBuilder.b = clip;
            compatBuilder.c = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.r(content.d());
        builder.setExtras(bundle);
        return s0_2.g(view, builder.build()) == null;
    }
}
