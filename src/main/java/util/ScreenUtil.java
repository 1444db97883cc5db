/*
 * Returns the display height in pixels from the context's display metrics.
 */
package util;

import android.content.Context;

public final class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
