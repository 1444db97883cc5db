// Stand-in for androidx.appcompat.view.menu.StandardMenuPopup (shrunk name i.E_2): only what library leftovers call.
package i;

import android.view.ViewTreeObserver;

public class E_2 {
    public ViewTreeObserver o;
    public ViewTreeObserver.OnGlobalLayoutListener i_3;
}
