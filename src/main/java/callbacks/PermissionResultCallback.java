/*
 * Feeds an activity result back to the fragment held for its kind. The result object itself is
 * never read: each kind re-checks state, and any other kind does nothing.
 */
package callbacks;

import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.welrevan.loveclick.ui.dashboard.DashboardFragment;
import com.welrevan.loveclick.ui.home.HomeFragment;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public PermissionResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 2: {
                DashboardFragment fragment = (DashboardFragment) target;
                // The overlay permission is read fresh from Settings, so the timer starts only if
                // the permission is now granted.
                if (Settings.canDrawOverlays(fragment.requireContext())) {
                    fragment.startFloatingTimer();
                }
                return;
            }
            case 3:
                ((HomeFragment) target).refreshPermissionState();
                return;
        }
    }
}
