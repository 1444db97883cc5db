/*
 * Helpers for use outside the service: one checks whether the system has the service enabled, and
 * one builds the broadcast that opens its toolbar.
 */
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.welrevan.loveclick.AutoClickAccessibilityService;

public final class AccessibilityServiceHelper {

    // The setting lists enabled services as "pkg/cls" entries joined by ':'; "pkg/.Cls" is the short form.
    public static boolean isAccessibilityEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null setting leaves no list to search, so the service counts as disabled.
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, AutoClickAccessibilityService.class);
        for (String name : enabled.split(":")) {
            // Matching compares ComponentName values, so the short and full forms both match.
            // unflattenFromString gives null for a malformed entry, which never equals the
            // service, so such entries are skipped.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    // The command that shows the service's toolbar, with the toolbar settings from float_preferences.
    public static Intent floatWindowIntent(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("float_preferences", Context.MODE_PRIVATE);
        // With nothing saved, titles are shown and both sizes take the default label; receivers
        // turn size labels into indexes through sizeLabels.
        return new Intent("com.welrevan.loveclick.SHOW_FLOAT_WINDOW")
                .putExtra("float_title_show", prefs.getBoolean("float_title_show", true))
                .putExtra("float_size", prefs.getString("float_size", "\u6b63\u5e38"))
                .putExtra("btn_size", prefs.getString("btn_size", "\u6b63\u5e38"));
    }
}
