/*
 * Runnable dispatching on kind: 7 hands the target, cast to SaverPlugin, to runRestartApp; other
 * kinds do nothing, and a target of another type throws ClassCastException.
 */
package androidx.activity;

import com.cybetor.app.SaverPlugin;

public final class p_2 implements Runnable {
    public final int a;
    public final Object b;

    public p_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    // Kind 7 restarts the app.
    public final void run() {
        if (this.a == 7) {
            SaverPlugin.runRestartApp((SaverPlugin) this.b);
        }
    }
}
