// Stand-in for material's EndCompoundLayout (ui.listeners.AccessibilityHelper): only what library leftovers call.
package ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/**
 * Extends plain View in this stub, while material's EndCompoundLayout extends LinearLayout.
 */
public class AccessibilityHelper extends View {
    public L.d_2 listener;
    public AccessibilityManager manager;

    public AccessibilityHelper(Context context) {
        super(context);
    }
}
