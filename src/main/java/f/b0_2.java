/*
 * Broadcast receiver dispatching on kind: with kind 3 each received intent goes, with the target
 * cast to SaverPlugin, to runDownloaded; any other kind ignores every broadcast.
 */
package f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybetor.app.SaverPlugin;

public final class b0_2 extends BroadcastReceiver {
    public final int a;
    public final Object b;

    public b0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    // Kind 3: a download ended.
    public final void onReceive(Context context, Intent intent) {
        if (this.a == 3) {
            SaverPlugin.runDownloaded((SaverPlugin) this.b, intent);
        }
    }
}
