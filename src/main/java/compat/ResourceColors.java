/*
 * Resolves a color resource id to its ARGB int through Context.getColor.
 */
package compat;

import android.content.Context;

public final class ResourceColors {
    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
