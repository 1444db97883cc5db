package ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

/**
 * Fields stay null until SkinAdapter.h fills them from list_skin_item.
 */
public final class SkinViewHolder extends l0_2 {
    public RelativeLayout background;
    public ImageView selectedIcon;
    public TextView nameView;


    public SkinViewHolder(View view) {
        super(view);
    }
}
