/*
 * Guards EmojiTextViewHelper with the static field j on j_2. While j is null, filters pass through
 * unchanged, state changes are ignored and setEnabled only records the flag. Once j is set, each
 * call is passed to the helper.
 */
package widget.emoji;

import base.TextViewHelperBase;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewWrapper extends TextViewHelperBase {
    public final EmojiTextViewHelper textHelper;

    public EmojiTextViewWrapper(TextView textView) {
        super(0);
        this.textHelper = new EmojiTextViewHelper(textView);
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        // While j is null, the caller's array is returned unchanged.
        return (!(androidx.emoji2.text.j_2.j != null)) ? filters : this.textHelper.applyFilters(filters);
    }

    @Override
    public final void onStateChanged(boolean isBoundToCustomMetaDataLoader) {
        if (!(androidx.emoji2.text.j_2.j != null)) {
            return;
        }
        this.textHelper.onStateChanged(isBoundToCustomMetaDataLoader);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        boolean isBoundToCustomMetaDataLoader = androidx.emoji2.text.j_2.j != null;
        EmojiTextViewHelper emojiTextViewHelper = this.textHelper;
        if (!isBoundToCustomMetaDataLoader) {
            // Only remember the flag until emoji support is configured
            emojiTextViewHelper.enabled = enabled;
            return;
        }
        // Here the flag, transformation method and filters are all updated at once.
        emojiTextViewHelper.setEnabled(enabled);
    }
}
