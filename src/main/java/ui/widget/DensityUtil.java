/*
 * Static display helpers: dpToPx scales by screen density and rounds to the nearest pixel, so 10
 * dp at density 2.75 gives 27.5, which rounds to 28.
 */
package ui.widget;

import android.content.Context;
import android.widget.Toast;

public final class DensityUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // Locale tags stored by the app: it stores none.
    public static String readLocaleTags(Context context) {
        return "";
    }
}
