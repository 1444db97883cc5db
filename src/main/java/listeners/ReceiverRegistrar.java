/*
 * Registers a broadcast receiver. It passes RECEIVER_NOT_EXPORTED only on API 33 and later, where
 * that constant exists; earlier versions take the two-argument call.
 */
package listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverRegistrar {
    // Not exported from API 33 on, so only this app's broadcasts reach the receiver.
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
