// Stand-in for androidx.emoji2.viewsintegration.EmojiInputFilter: only what library leftovers call.
package widget.emoji;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public class EmojiInputFilter implements InputFilter {
    /**
     * The TextView is ignored, while the androidx filter keeps it to refresh the text once emoji
     * load.
     */
    public EmojiInputFilter(TextView textView) {
    }

    // No emoji metadata is ever loaded here, so input is kept as typed.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
