/*
 * Wraps an editor's InputConnection to add emoji handling. When the static field j is set and the
 * loader's b() returns 1, the constructor writes the emoji metadata version and a replaceAll flag
 * of false into EditorInfo extras for the keyboard to read. Deletions go first to
 * EmojiInputProcessor.deleteSurrounding. The wrapped connection runs only when that call returns
 * false.
 */
package widget.emoji;

import buffers.FlatTable;

import metadata.MetadataTable;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final helpers.EmojiInputProcessor helper;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // With mutable false, the wrapped connection is fixed for this wrapper's lifetime.
        super(inputConnection, false);
        helpers.EmojiInputProcessor emojiEditTextHelper = new helpers.EmojiInputProcessor(7);
        this.editText = editText;
        this.helper = emojiEditTextHelper;
        // If j is null, no extras are written and only the deletion handling applies.
        if ((androidx.emoji2.text.j_2.j != null)) {
            androidx.emoji2.text.j_2 metadataRepoLoader = androidx.emoji2.text.j_2.a();
            if (metadataRepoLoader.b() == 1) {
                // With no EditorInfo, there is nowhere to publish the extras, so the constructor
                // stops here.
                if (editorInfo == null) {
                    return;
                }
                // The extras bundle is created when missing, so the put calls below do not fail on
                // null.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                androidx.emoji2.text.f emojiCompat = metadataRepoLoader.e;
                emojiCompat.getClass();
                // The metadata version is the table field at vtable offset 4; 0 when absent
                FlatTable metadataTable = (MetadataTable) emojiCompat.c.a;
                int versionOffset = metadataTable.offset(4);
                editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        versionOffset != 0 ? ((ByteBuffer) metadataTable.buffer).getInt(versionOffset + metadataTable.position) : 0);
                emojiCompat.a.getClass();
                // replaceAll is written as false whenever the version is published.
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editable = this.editText.getEditableText();
        this.helper.getClass();
        // The helper gets the live Editable. The last argument is false here and true in the
        // code-point variant, matching the two framework methods.
        return helpers.EmojiInputProcessor.deleteSurrounding(this, editable, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editable = this.editText.getEditableText();
        this.helper.getClass();
        // Same short-circuit as above: the wrapped method runs only when the helper did not handle
        // the deletion.
        return helpers.EmojiInputProcessor.deleteSurrounding(this, editable, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
