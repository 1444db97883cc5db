// Stand-in for androidx.core.view.ViewCompat (shrunk name K.G_2): only what library leftovers call.
package K;

import android.view.View;

public class G_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
