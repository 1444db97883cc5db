// Stand-in for emoji2's EmojiProcessor.delete (common.MetaKeyHelper): only what library leftovers call.
package common;

import android.text.Editable;
import android.view.KeyEvent;

public class MetaKeyHelper {
    // No emoji metadata is ever loaded here, so there is no emoji span to delete whole.
    public static boolean handleDelete(Editable editable, KeyEvent event, boolean forward) {
        return false;
    }
}
