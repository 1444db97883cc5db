/*
 * Keeps a TextView's emoji processing in line with the enabled flag. While enabled, the view's
 * transformation method is wrapped in EmojiTransformationMethod and this helper's EmojiInputFilter
 * is appended. While disabled, the wrapper is removed and every EmojiInputFilter is stripped.
 * setEnabled applies both changes. onStateChanged refreshes only the transformation, and only when
 * its argument is true.
 */
package widget.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends base.TextViewHelperBase {
    public boolean enabled;
    /**
     * One filter per helper. applyFilters finds it by identity, so repeat calls do not append it
     * twice.
     */
    public final EmojiInputFilter emojiFilter;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        super(0);
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(textView);
    }

    public final void updateTransformationMethod() {
        TransformationMethod transformation = this.textView.getTransformationMethod();
        if (this.enabled) {
            // A password transformation is left unwrapped, and an existing emoji wrapper is not
            // wrapped a second time.
            if (!(transformation instanceof EmojiTransformationMethod) && !(transformation instanceof PasswordTransformationMethod)) {
                transformation = new EmojiTransformationMethod(transformation);
            }
        } else if (transformation instanceof EmojiTransformationMethod) {
            // Unwraps one level, back to the method the wrapper was built around.
            transformation = ((EmojiTransformationMethod) transformation).original;
        }
        this.textView.setTransformationMethod(transformation);
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        if (!this.enabled) {
            // Every EmojiInputFilter is removed, not just this helper's. For example, [A, E1, B,
            // E2] marks indices 1 and 3 and yields [A, B].
            SparseArray<InputFilter> indicesToRemove = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    indicesToRemove.put(i, filter);
                }
            }
            if (indicesToRemove.size() == 0) {
                // With nothing to remove, the same array comes back and no copy is made.
                return filters;
            }
            InputFilter[] newArray = new InputFilter[(filters.length - indicesToRemove.size())];
            int pos = 0;
            for (int i2 = 0; i2 < filters.length; i2++) {
                if (indicesToRemove.indexOfKey(i2) < 0) {
                    newArray[pos] = filters[i2];
                    pos++;
                }
            }
            return newArray;
        }
        for (InputFilter existing : filters) {
            // This is an identity check, so a different EmojiInputFilter instance does not stop
            // this helper's filter from being appended.
            if (existing == this.emojiFilter) {
                return filters;
            }
        }
        // Appends at the end; for example, two filters become three, with emojiFilter at index 2.
        InputFilter[] extended = new InputFilter[(filters.length + 1)];
        System.arraycopy(filters, 0, extended, 0, filters.length);
        extended[filters.length] = this.emojiFilter;
        return extended;
    }

    @Override
    public final void onStateChanged(boolean isBoundToCustomMetaDataLoader) {
        if (isBoundToCustomMetaDataLoader) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateTransformationMethod();
        // The view's filters are read, adjusted and set back, so the change reaches the TextView
        // at once.
        this.textView.setFilters(applyFilters(this.textView.getFilters()));
    }
}
