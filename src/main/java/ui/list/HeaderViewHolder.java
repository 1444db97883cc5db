package ui.list;

import android.view.View;

import androidx.recyclerview.widget.l0_2;

/**
 * Holder for header rows; it keeps no view references of its own.
 */
public final class HeaderViewHolder extends l0_2 {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
