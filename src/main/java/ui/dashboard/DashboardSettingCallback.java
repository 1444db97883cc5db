/*
 * Applies a value picked from a dashboard single-choice list. It checks the value, stores it on
 * the fragment, persists it in preferences, updates the on-screen label, and broadcasts it with
 * the preference key reused as the extra name. The type picks the setting: 0 is millisecond
 * precision, 1 is window size, and any other code is transparency.
 */
package ui.dashboard;

import support.PopupHelper;

import android.content.Intent;
import android.content.SharedPreferences;

import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

public final class DashboardSettingCallback
implements listener.SelectListener {
    /**
     * Must match the codes DashboardSettingClickListener passes: it sends 2 for transparency,
     * which lands in the default branch.
     */
    public final int type;
    public final DashboardFragment fragment;
    /**
     * Receives the choice under setalpha, setsize or setmillisprecision, matching the broadcast
     * extra names.
     */
    public final SharedPreferences preferences;

    public DashboardSettingCallback(DashboardFragment dashboardFragment, SharedPreferences sharedPreferences, int type) {
        this.type = type;
        this.fragment = dashboardFragment;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onSelect(String string) {
        SharedPreferences.Editor editor;
        DashboardFragment dashboardFragment;
        switch (this.type) {
            default: {
                dashboardFragment = this.fragment;
                // A value rejected by PopupHelper.isValid leaves the fragment, preferences and
                // label untouched.
                if (!PopupHelper.isValid(string)) return;
                dashboardFragment.alphaValue = string;
                editor = this.preferences.edit();
                editor.putString("setalpha", string);
                // apply() writes asynchronously, so the UI thread does not wait on disk.
                editor.apply();
                dashboardFragment.alphaText.setText(string);
                try {
                    Intent intent = new Intent("com.welrevan.loveclick.SET_ALPHA");
                    intent.putExtra("setalpha", string);
                    // requireContext throws if the fragment is detached; the catch keeps that and
                    // broadcast errors from crashing, though the value is already saved and shown
                    // by then.
                    dashboardFragment.requireContext().sendBroadcast(intent);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 1: {
                dashboardFragment = this.fragment;
                if (!PopupHelper.isValid(string)) return;
                dashboardFragment.sizeValue = string;
                editor = this.preferences.edit();
                // Reads back the fragment field just set, so this is the same string as the
                // argument.
                editor.putString("setsize", dashboardFragment.sizeValue);
                editor.apply();
                dashboardFragment.sizeText.setText(string);
                try {
                    Intent intent = new Intent("com.welrevan.loveclick.SET_SIZE");
                    intent.putExtra("setsize", dashboardFragment.sizeValue);
                    dashboardFragment.requireContext().sendBroadcast(intent);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            // Case 0 falls through to the precision code after the switch.
            case 0: 
        }
        dashboardFragment = this.fragment;
        if (!PopupHelper.isValid(string)) return;
        dashboardFragment.precisionValue = string;
        editor = this.preferences.edit();
        editor.putString("setmillisprecision", string);
        editor.apply();
        dashboardFragment.precisionText.setText(string);
        try {
            Intent intent = new Intent("com.welrevan.loveclick.SET_MILLIS_PRECISION");
            intent.putExtra("setmillisprecision", string);
            dashboardFragment.requireContext().sendBroadcast(intent);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
