/*
 * Wraps another KeyListener and changes only onKeyDown. Key codes 67 and 112, Android's
 * KEYCODE_DEL and KEYCODE_FORWARD_DEL, go to MetaKeyHelper.handleDelete with a forward flag of
 * false or true. When that helper handles the key, meta state is adjusted and the event is
 * consumed. Unhandled deletes, all other keys and the other methods pass straight to the delegate.
 */
package widget.emoji;

import common.MetaKeyHelper;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final helpers.EmojiInputProcessor helper;

    public EmojiKeyListener(KeyListener keyListener) {
        helpers.EmojiInputProcessor emojiKeyListenerHelper = new helpers.EmojiInputProcessor(8);
        this.delegate = keyListener;
        this.helper = emojiKeyListenerHelper;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent event) {
        this.helper.getClass();
        boolean processed = false;
        switch (keyCode) {
            case 67:
                // Backspace is passed with false and forward delete with true.
                processed = MetaKeyHelper.handleDelete(editable, event, false);
                break;
            case 112:
                processed = MetaKeyHelper.handleDelete(editable, event, true);
                break;
        }
        if (processed) {
            // The meta state is reset after the consumed keypress, as the framework's listeners do
            // when they handle a key themselves.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        } else if (this.delegate.onKeyDown(view, editable, keyCode, event)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent event) {
        return this.delegate.onKeyOther(view, editable, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, editable, keyCode, event);
    }
}
