/*
 * Shows one skin tile for each entry in the shared FloatingTimeService.skinResIds map. A tile's
 * background resource is looked up by a key built from its position. The tile at selectedPosition
 * shows a check icon, and each tile gets a SkinClickListener carrying its position as the skin id.
 * context must be set before the first onCreateViewHolder, and skinManager before the first click.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.KeyBuilder;

import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.R;

import compat.ResourceColors;

import ui.dashboard.DashboardOverlayPermissionCallback;

public final class SkinAdapter extends RecyclerView.Adapter {
    public Context context;
    public int selectedPosition;
    public DashboardOverlayPermissionCallback skinManager;

    @Override
    public final int getItemCount() {
        // The row count is the size of the shared map, so adding or removing entries changes how
        // many tiles appear after a notify call.
        return FloatingTimeService.skinResIds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SkinViewHolder skinViewHolder = (SkinViewHolder) viewHolder;
        String str = KeyBuilder.build(position, "bg_color_");
        Integer num = (Integer) FloatingTimeService.skinResIds.get(str);
        // If no resource is found for the key, 0 is passed, which removes the tile's background.
        skinViewHolder.background.setBackgroundResource(num != null ? num : 0);
        // Only the tile at selectedPosition shows the check icon. The others use GONE, so a
        // recycled tile never keeps a stale check.
        if (position == this.selectedPosition) {
                skinViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            if (position == 1) {
                skinViewHolder.selectedIcon.setImageResource(R.drawable.ic_check_green);
            } else {
                skinViewHolder.selectedIcon.setImageResource(R.drawable.ic_check_green);
            }
        } else {
                skinViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        // Position 1 gets text_black_first for its name text, and every other position gets white.
        if (position == 1) {
            skinViewHolder.nameView.setTextColor(ResourceColors.getColor(skinViewHolder.itemView.getContext(), R.color.text_black_first));
        } else {
            skinViewHolder.nameView.setTextColor(ResourceColors.getColor(skinViewHolder.itemView.getContext(), R.color.white));
        }
        // A new listener is made on each bind, capturing this position as the skin id to apply.
        skinViewHolder.itemView.setOnClickListener(new SkinClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params, while leaving
        // RecyclerView to attach the view.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_skin_item, viewGroup, false);
        SkinViewHolder skinViewHolder = new SkinViewHolder(inflate);
        skinViewHolder.background = (RelativeLayout) inflate.findViewById(R.id.app_skin_background);
        skinViewHolder.selectedIcon = (ImageView) inflate.findViewById(R.id.app_skin_selected);
        skinViewHolder.nameView = (TextView) inflate.findViewById(R.id.app_skin_name);
        return skinViewHolder;
    }
}
