/*
 * Confirm handler that opens the system screen for granting the draw-over-other-apps permission
 * through the dashboard fragment's activity-result launcher, so the result comes back to that
 * fragment.
 */
package ui.dashboard;

import android.content.Intent;

import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

public final class DashboardOverlayPermissionCallback
implements listener.ConfirmListener {
    public final DashboardFragment fragment;

    public DashboardOverlayPermissionCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onConfirm() {
        try {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            this.fragment.permissionLauncher.launch(intent);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
