// Stand-in for androidx.core.view.accessibility.AccessibilityManagerCompat (shrunk name L.c_2): only what library leftovers call.
package L;

import android.view.accessibility.AccessibilityManager;

public class c_2 {
    public static void a(AccessibilityManager manager, d_2 listener) {
        manager.addTouchExplorationStateChangeListener(listener);
    }

    public static void b(AccessibilityManager manager, d_2 listener) {
        manager.removeTouchExplorationStateChangeListener(listener);
    }
}
