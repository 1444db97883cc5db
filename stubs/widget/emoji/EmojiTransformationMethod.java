// Stand-in for androidx.emoji2.viewsintegration.EmojiTransformationMethod: only what library leftovers call.
package widget.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    // No emoji metadata is ever loaded here, so only the original method applies.
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return original != null ? original.getTransformation(source, view) : source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) {
            original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
