/*
 * Static wrapper over findViewById; root must be non-null, since the lookup is called on it.
 */
package views;

import android.view.View;

/**
 * Manual view binding: the view with the id inside root, or null when the layout lacks it.
 */
public class ViewLookup {
    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }
}
