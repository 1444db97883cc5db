/*
 * Keeps each toolbar setting in step in three places (SettingActivity's field, its list item and
 * float_preferences), then broadcasts the change. For a size row, the list listener opens a
 * picker. The picker's callback is a new instance whose kind is that row's position, and its
 * onSelect stores the pick.
 */
package preferences;

import android.content.SharedPreferences;

import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.activity.SettingActivity;

import common.AccessibilityServiceHelper;

import java.util.Arrays;

import listener.SelectListener;

import support.PopupHelper;

import ui.list.OnItemActionListener;

/**
 * Kind 4: SettingActivity's row listener (row 0 toggles the title, rows 1 and 2 open the size
 * picker). Kinds 1 and 2: the picker's callback for the panel size and the button size. Every
 * change is stored in float_preferences and broadcast so a showing toolbar follows it.
 */
public final class FloatSettingsListener implements OnItemActionListener, SelectListener {
    public final Object target;
    public final SharedPreferences prefs;
    public final int kind;

    public FloatSettingsListener(Object target, SharedPreferences prefs, int kind) {
        this.target = target;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final void onItemToggled(int position, boolean isChecked) {
        SettingActivity activity = (SettingActivity) target;
        activity.floatTitleShow = isChecked;
        // Only row 0 carries the switch, so row 0's item is written whatever position is passed.
        activity.items.get(0).selected = isChecked;
        // apply updates the in-memory preferences at once, so sendUpdate runs after the new value
        // is stored even though the disk write is asynchronous.
        prefs.edit().putBoolean("float_title_show", isChecked).apply();
        sendUpdate(activity);
    }

    @Override
    public final void onItemClicked(int position) {
        // Row 0 is the switch row; only the size rows open a picker.
        if (position == 0) return;
        SettingActivity activity = (SettingActivity) target;
        // The row's description is the label now in effect; its index in sizeLabels preselects the
        // choice, or is -1 when the label is not in that list.
        String current = activity.items.get(position).description;
        // Row 1 gives a listener of kind 1 (panel size); row 2 gives kind 2, which onSelect
        // handles in its default case.
        PopupHelper.create(activity).singleChoiceList(activity.items.get(position).title, FloatingTimeService.sizeLabels,
                Arrays.asList(FloatingTimeService.sizeLabels).indexOf(current), new FloatSettingsListener(activity, prefs, position)).show();
    }

    @Override
    public final void onSelect(String value) {
        SettingActivity activity = (SettingActivity) target;
        switch (kind) {
            case 1:
                activity.floatSize = value;
                activity.floatSizeItem.description = value;
                prefs.edit().putString("float_size", value).apply();
                break;
            default:
                activity.btnSize = value;
                activity.btnSizeItem.description = value;
                prefs.edit().putString("btn_size", value).apply();
                break;
        }
        activity.adapter.notifyDataSetChanged();
        sendUpdate(activity);
    }

    // The toolbar command with the settings just stored; a showing toolbar applies them.
    public static void sendUpdate(SettingActivity activity) {
        // Keeps floatWindowIntent's contents and replaces only the action, so the service can
        // apply the settings without showing the toolbar again.
        activity.sendBroadcast(AccessibilityServiceHelper.floatWindowIntent(activity).setAction("com.welrevan.loveclick.UPDATE_FLOAT_SETTINGS"));
    }
}
