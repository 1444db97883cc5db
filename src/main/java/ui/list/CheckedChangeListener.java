/*
 * Passes a switch's check change to the settings adapter's listener, along with the Integer
 * position that SettingsAdapter stored as the switch's tag.
 */
package ui.list;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsAdapter adapter;

    public CheckedChangeListener(SettingsAdapter settingsAdapter) {
        this.adapter = settingsAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsAdapter adapter = this.adapter;
        // The isPressed check drops changes made by code, such as setChecked during a rebind, so
        // only taps by the user reach the listener.
        if (adapter.listener != null && buttonView.isPressed()) {
            adapter.listener.onItemToggled((Integer) buttonView.getTag(), isChecked);
        }
    }
}
