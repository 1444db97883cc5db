/*
 * Opens one of three single-choice dialogs on the dashboard, for transparency, precision or
 * floating window size, with the fragment's current value preselected. The pick goes to a
 * DashboardSettingCallback that carries the matching setting code. Taps within 800 ms of the
 * previous open are ignored, and that timestamp lives on the fragment, so all three buttons share
 * one debounce window.
 */
package ui.dashboard;

import com.lxj.xpopup.XPopup;

import support.PopupHelper;

import android.content.SharedPreferences;
import android.view.View;

import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

import java.util.Arrays;

public final class DashboardSettingClickListener
implements View.OnClickListener {
    /**
     * Code 0 opens transparency, 1 opens precision, and anything else opens size; the callback
     * codes for the same settings are 2, 0 and 1.
     */
    public final int type;
    public final DashboardFragment fragment;
    public final SharedPreferences preferences;

    public DashboardSettingClickListener(DashboardFragment dashboardFragment, SharedPreferences sharedPreferences, int type) {
        this.type = type;
        this.fragment = dashboardFragment;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        String[] options;
        XPopup.Builder builder;
        DashboardFragment dashboardFragment;
        switch (this.type) {
            default: {
                dashboardFragment = this.fragment;
                // Example: if the last open was at t=10000 ms, a tap at 10500 ms gives 500 < 800
                // and is dropped, while a tap at 10900 ms opens the dialog and resets the time.
                if (System.currentTimeMillis() - dashboardFragment.lastUpdateTime < 800L) return;
                dashboardFragment.lastUpdateTime = System.currentTimeMillis();
                options = FloatingTimeService.sizeLabels;
                // indexOf gives -1 when the saved value is not among the labels.
                int checkedIndex = Arrays.asList(options).indexOf(dashboardFragment.sizeValue);
                builder = PopupHelper.create(dashboardFragment.requireContext());
                builder.config.cancelable = false;
                builder.singleChoiceList("浮窗大小设置", options, checkedIndex, new DashboardSettingCallback(dashboardFragment, this.preferences, 1)).show();
                return;
            }
            case 1: {
                dashboardFragment = this.fragment;
                if (System.currentTimeMillis() - dashboardFragment.lastUpdateTime < 800L) return;
                dashboardFragment.lastUpdateTime = System.currentTimeMillis();
                options = FloatingTimeService.precisionLabels;
                int checkedIndex = Arrays.asList(options).indexOf(dashboardFragment.precisionValue);
                builder = PopupHelper.create(dashboardFragment.requireContext());
                builder.config.cancelable = false;
                builder.singleChoiceList("毫秒精度设置", options, checkedIndex, new DashboardSettingCallback(dashboardFragment, this.preferences, 0)).show();
                return;
            }
            // Case 0 falls through to the transparency dialog below.
            case 0: 
        }
        dashboardFragment = this.fragment;
        if (System.currentTimeMillis() - dashboardFragment.lastUpdateTime < 800L) return;
        dashboardFragment.lastUpdateTime = System.currentTimeMillis();
        options = FloatingTimeService.alphaLabels;
        int checkedIndex = Arrays.asList(options).indexOf(dashboardFragment.alphaValue);
        builder = PopupHelper.create(dashboardFragment.requireContext());
        builder.config.cancelable = false;
        builder.singleChoiceList("透明度设置", options, checkedIndex, new DashboardSettingCallback(dashboardFragment, this.preferences, 2)).show();
    }
}
