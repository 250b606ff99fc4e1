/*
 * Registers a broadcast receiver with explicit flags: a passes no flags, b passes
 * RECEIVER_EXPORTED so broadcasts sent by other apps can reach the receiver.
 */
package d0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class p_2 {
    public static void a(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 0);
    }

    public static void b(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
