// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (shrunk name i.g): only what library leftovers call.
package i;

import android.view.ViewTreeObserver;

public class g {
    public ViewTreeObserver x;
    public ViewTreeObserver.OnGlobalLayoutListener i_3;
}
