// Stand-in for androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat (shrunk name i0.f): only what library leftovers call.
package i0;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class f extends Drawable {
    // The registered animation callbacks (x0.a_2).
    public final ArrayList e = new ArrayList();
}
