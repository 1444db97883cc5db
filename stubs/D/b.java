// Stand-in for androidx.core.graphics.drawable.DrawableCompat (shrunk name D.b): only what library leftovers call.
package D;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class b {
    public static void g(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    public static void h(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }
}
