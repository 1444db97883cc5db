// Stand-in for AppCompatDelegate's LocaleManager helper (shrunk name e.l_2): only what library leftovers call.
package e;

import android.app.LocaleManager;
import android.os.LocaleList;

public class l_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
