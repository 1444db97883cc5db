// Stand-in for androidx.core.os.LocaleListPlatformWrapper (shrunk name G.h_2): only what library leftovers call.
package G;

import android.os.LocaleList;

public class h_2 {
    public final LocaleList a;

    public h_2(LocaleList a) {
        this.a = a;
    }
}
