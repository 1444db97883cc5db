// Stand-in for androidx.core.view.ViewCompat (shrunk name K.F): only what library leftovers call.
package K;

import android.view.View;

public class F {
    public static boolean b(View view) {
        return view.isAttachedToWindow();
    }
}
