// Stand-in for AccessibilityManagerCompat.TouchExplorationStateChangeListener (shrunk name L.d_2).
package L;

import android.view.accessibility.AccessibilityManager;

public interface d_2 extends AccessibilityManager.TouchExplorationStateChangeListener {
}
