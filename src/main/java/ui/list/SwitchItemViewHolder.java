/*
 * Holds the views of a settings detail row. SettingsAdapter.onCreateViewHolder assigns every field
 * by id lookup. clickLayout may stay null and binding checks for that; the other fields are used
 * without a null check.
 */
package ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView arrowView;
    public RelativeLayout clickLayout;
    public RelativeLayout extraLayout;
    public TextView detailView;
    public ImageView iconView;
    public TextView labelView;
    public TextView titleView;
    public TextView hintView;
    public Switch toggleSwitch;


    public SwitchItemViewHolder(View view) {
        super(view);
    }
}
