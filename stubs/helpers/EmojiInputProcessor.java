// Stand-in for emoji2's InputConnection/KeyListener helpers (helpers.EmojiInputProcessor): only what library leftovers call.
package helpers;

import android.text.Editable;
import android.view.inputmethod.InputConnection;

public class EmojiInputProcessor {
    public final int kind;

    public EmojiInputProcessor(int kind) {
        this.kind = kind;
    }

    // EmojiCompat.handleDeleteSurroundingText: no emoji metadata is ever loaded here, so the text
    // holds no emoji spans to delete whole and the plain deletion runs.
    public static boolean deleteSurrounding(InputConnection connection, Editable editable, int before, int after, boolean inCodePoints) {
        return false;
    }
}
