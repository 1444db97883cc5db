// Stand-in for androidx.appcompat.widget.ActionBarOverlayLayout: only what library leftovers call.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

public class ActionBarOverlayLayout {
    public ViewPropertyAnimator w;
    public boolean k;
}
