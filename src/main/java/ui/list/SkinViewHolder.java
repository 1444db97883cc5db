/*
 * Holds a skin tile's background, check icon and name. SkinAdapter assigns them right after
 * inflation.
 */
package ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SkinViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout background;
    public ImageView selectedIcon;
    public TextView nameView;


    public SkinViewHolder(View view) {
        super(view);
    }
}
