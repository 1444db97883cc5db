/*
 * Click listener for the dashboard's start button (kind 5): it starts the fragment's floating
 * timer only if the app may draw overlays.
 */
package listeners;

import android.provider.Settings;
import android.view.View;

import com.welrevan.loveclick.R;
import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

import support.PopupHelper;

import ui.dashboard.DashboardOverlayPermissionCallback;

public final class StartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public StartClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                DashboardFragment fragment = (DashboardFragment) target;
                // Checked on every click, so a permission granted in system settings takes effect
                // on the next tap.
                if (Settings.canDrawOverlays(fragment.requireContext())) {
                    fragment.startFloatingTimer();
                    return;
                }
                // Without the permission the timer is not started; the dialog's confirm goes to
                // DashboardOverlayPermissionCallback, which holds the fragment.
                PopupHelper.create(fragment.requireContext())
                        .confirmDialog("提示", "为保持正常运行，请开启悬浮窗权限", null, "去设置", new DashboardOverlayPermissionCallback(fragment), true, R.layout.item_label_checked).show();
                return;
            }
        }
    }
}
