// Stand-in for androidx.core.os.LocaleListCompat (shrunk name G.g): only what library leftovers call.
package G;

import android.os.LocaleList;

public class g {
    // The empty list.
    public static final g b = new g(new h_2(LocaleList.getEmptyLocaleList()));
    public final h_2 a;

    public g(h_2 a) {
        this.a = a;
    }
}
