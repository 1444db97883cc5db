// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (shrunk name e.w_2): only what library leftovers call.
package e;

import android.content.Context;

public class w_2 extends m_2 {
    public Context k;
}
