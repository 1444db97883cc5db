// Stand-in for AppCompatDelegate's LocaleList helper (shrunk name e.k_2): only what library leftovers call.
package e;

import android.os.LocaleList;

public class k_2 {
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
