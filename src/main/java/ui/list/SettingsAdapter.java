/*
 * Shows a list of ClickSettings as detail rows. Each row has a title, description, optional icon,
 * arrow and switch. Row taps come into this adapter's own onClick, and switch changes go through
 * CheckedChangeListener. Both read the position stored in a view tag and report it to the optional
 * listener field. getItemViewType returns 0 for every position, so each row is built from the
 * detail layout and bound by onBindViewHolder.
 */
package ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.autoclick.overlay.ClickSettings;

import com.welrevan.loveclick.R;

import java.util.ArrayList;

public final class SettingsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * May be null, in which case getItemCount reports 0 rows. It is not copied, so changes made by
     * the caller show after a notify call.
     */
    public final ArrayList<ClickSettings> items;
    /**
     * Set after construction. While it is null, row taps and toggles are ignored.
     */
    public OnItemActionListener listener;

    public SettingsAdapter(ArrayList<ClickSettings> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        ArrayList<ClickSettings> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        ((ClickSettings) this.items.get(position)).getClass();
        // Every position maps to type 0, which selects the detail layout in onCreateViewHolder.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only detail holders are filled in; a header holder keeps its inflated content.
        if (viewHolder instanceof SwitchItemViewHolder) {
            SwitchItemViewHolder switchItemViewHolder = (SwitchItemViewHolder) viewHolder;
            ClickSettings setting = (ClickSettings) this.items.get(i);
            // clickLayout is looked up by id and can be null. In that case row taps are not wired,
            // but the rest of the row still binds.
            if (switchItemViewHolder.clickLayout != null) {
                switchItemViewHolder.clickLayout.setOnClickListener(this);
                // The tag is an autoboxed Integer position, which onClick casts back.
                switchItemViewHolder.clickLayout.setTag(i);
            }
            // Each bind sets the label and title to the title, clears the hint and hides the extra
            // layout. A recycled row therefore shows none of its previous content.
            switchItemViewHolder.labelView.setText(setting.title);
            switchItemViewHolder.hintView.setText(null);
            switchItemViewHolder.titleView.setText(setting.title);
            switchItemViewHolder.detailView.setText(setting.description);
            switchItemViewHolder.titleView.setVisibility(View.VISIBLE);
            switchItemViewHolder.extraLayout.setVisibility(View.GONE);
            // An iconResId of 0 hides the icon; any other value is passed on as an image
            // resource.
            if (setting.iconResId == 0) {
                switchItemViewHolder.iconView.setVisibility(View.GONE);
            } else {
                switchItemViewHolder.iconView.setVisibility(View.VISIBLE);
                switchItemViewHolder.iconView.setImageResource(setting.iconResId);
            }
            switchItemViewHolder.arrowView.setVisibility(View.VISIBLE);
            // A disabled setting hides its switch with INVISIBLE rather than GONE, so the switch
            // keeps its space and the row layout does not shift.
            if (setting.enabled) {
                switchItemViewHolder.toggleSwitch.setVisibility(View.VISIBLE);
            } else {
                switchItemViewHolder.toggleSwitch.setVisibility(View.INVISIBLE);
            }
            // This runs while the listener from the previous binding is still attached. That
            // listener ignores it because the switch is not pressed.
            switchItemViewHolder.toggleSwitch.setChecked(setting.selected);
            // CheckedChangeListener reads this tag to report which row was toggled.
            switchItemViewHolder.toggleSwitch.setTag(Integer.valueOf(i));
            // A new listener is attached on each bind and replaces the one from the previous
            // binding.
            switchItemViewHolder.toggleSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View inflate;
        // View type 1 would build a HeaderViewHolder with no fields to bind.
        if (viewType == 1) {
            // Inflating with a null root means the layout's root layout_ attributes are not
            // applied against the RecyclerView.
            inflate = LayoutInflater.from(group.getContext()).inflate(R.layout.list_setting_item_header, null);
            return new HeaderViewHolder(inflate);
        }
        inflate = LayoutInflater.from(group.getContext()).inflate(R.layout.list_setting_item_detail, null);
        SwitchItemViewHolder switchItemViewHolder = new SwitchItemViewHolder(inflate);
        // Each view is found once here, so onBindViewHolder can set it without further lookups.
        switchItemViewHolder.titleView = (TextView) inflate.findViewById(R.id.app_setting_item_title);
        switchItemViewHolder.detailView = (TextView) inflate.findViewById(R.id.app_setting_item_detail);
        switchItemViewHolder.hintView = (TextView) inflate.findViewById(R.id.app_setting_item_hint);
        switchItemViewHolder.arrowView = (ImageView) inflate.findViewById(R.id.app_setting_item_arrow);
        switchItemViewHolder.toggleSwitch = (Switch) inflate.findViewById(R.id.app_setting_item_switch);
        switchItemViewHolder.extraLayout = (RelativeLayout) inflate.findViewById(R.id.app_setting_item_extra_layout);
        switchItemViewHolder.labelView = (TextView) inflate.findViewById(R.id.app_setting_item_from_template_label);
        switchItemViewHolder.iconView = (ImageView) inflate.findViewById(R.id.app_setting_item_from_template_icon);
        switchItemViewHolder.clickLayout = (RelativeLayout) inflate.findViewById(R.id.layout_clickable);
        return switchItemViewHolder;
    }

    /**
     * The view's tag must be the Integer set in onBindViewHolder; any other tag would fail the
     * cast.
     */
    @Override
    public final void onClick(View view) {
        OnItemActionListener onItemActionListener = this.listener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemClicked((Integer) view.getTag());
        }
    }
}
