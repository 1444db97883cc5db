// Stand-in for androidx.core.os.BuildCompat (shrunk name C.i_2): only what library leftovers call.
package C;

import android.os.Build;

public class i_2 {
    // isAtLeastT
    public static boolean V() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
