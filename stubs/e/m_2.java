// Stand-in for androidx.appcompat.app.AppCompatDelegate (shrunk name e.m_2): only what library leftovers call.
package e;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class m_2 {
    // The live delegates; this app creates none, so the set is empty.
    public static final Iterable<WeakReference<m_2>> g_2 = () -> new o.g<>(new ArrayList<WeakReference<m_2>>());
    public static G.g c;
    public static boolean f_2;
}
