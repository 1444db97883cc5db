// Stand-in for androidx.core.view.ViewCompat's static view map (shrunk name K.V_2): only what library leftovers call.
package K;

import java.util.WeakHashMap;

public class V_2 {
    public static WeakHashMap a = new WeakHashMap();
}
