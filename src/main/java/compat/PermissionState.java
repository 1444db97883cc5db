/*
 * Returns Context.checkSelfPermission's grant result for one permission, unchanged.
 */
package compat;

import android.content.Context;

public final class PermissionState {
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
