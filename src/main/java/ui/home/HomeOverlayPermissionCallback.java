/*
 * Confirm handler for the home screen's permission prompts. Code 0 ticks the accessibility switch
 * and opens accessibility settings. Any other code ticks the overlay switch and launches the
 * overlay permission screen through the fragment's result launcher.
 */
package ui.home;

import android.content.Intent;

import com.welrevan.loveclick.ui.home.HomeFragment;

public final class HomeOverlayPermissionCallback
implements listener.ConfirmListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeOverlayPermissionCallback(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onConfirm() {
        HomeFragment homeFragment;
        switch (this.type) {
            default: {
                homeFragment = this.fragment;
                // The switch is checked before the settings screen opens, and cleared again if the
                // launch throws.
                homeFragment.overlaySwitch.setChecked(true);
                try {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    homeFragment.permissionLauncher.launch(intent);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    homeFragment.overlaySwitch.setChecked(false);
                    return;
                }
            }
            // Code 0 falls through to the accessibility branch.
            case 0: 
        }
        homeFragment = this.fragment;
        homeFragment.accessibilitySwitch.setChecked(true);
        // Unlike the overlay branch, there is no try/catch here; openAccessibilitySettings does
        // the navigation.
        homeFragment.openAccessibilitySettings();
    }
}
