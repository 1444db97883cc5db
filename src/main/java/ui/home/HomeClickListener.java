/*
 * Routes taps on home screen rows to their action by a row code: accessibility service setup,
 * overlay permission, the settings and saved-task screens, a bundled tutorial page, or an online
 * help page.
 */
package ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrevan.loveclick.R;
import com.welrevan.loveclick.activity.LocalWebViewActivity;
import com.welrevan.loveclick.activity.SaveActivity;
import com.welrevan.loveclick.activity.SettingActivity;
import com.welrevan.loveclick.ui.home.HomeFragment;

public final class HomeClickListener
implements View.OnClickListener {
    /**
     * Codes 0 and 1 go to the accessibility row, 2 and 3 to overlay settings, 4 to settings, 5 to
     * saved tasks and 6 to the local tutorial; any other code opens online help.
     */
    public final int type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                // Loaded over the network, unlike case 6, which reads from the app's assets.
                LocalWebViewActivity.start(this.fragment.requireActivity(), "https://docs.example/autoclick/help.html", "\u4f7f\u7528\u5e2e\u52a9");
                return;
            }
            case 6: {
                LocalWebViewActivity.start(this.fragment.requireActivity(), "file:///android_asset/click/tutorial.html", "\u4f7f\u7528\u6307\u5357");
                return;
            }
            case 5: {
                Activity context = this.fragment.requireActivity();
                context.startActivity(new Intent(context, SaveActivity.class));
                // Slide-in-from-right transition; it must run right after startActivity to apply
                // to this launch.
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 4: {
                Activity context = this.fragment.requireActivity();
                context.startActivity(new Intent(context, SettingActivity.class));
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 3: {
                this.fragment.openOverlaySettings();
                return;
            }
            case 2: {
                this.fragment.openOverlaySettings();
                return;
            }
            case 1: {
                this.fragment.onAccessibilityRowClick();
                return;
            }
            // Case 0 falls through to the same accessibility handler as case 1.
            case 0: 
        }
        this.fragment.onAccessibilityRowClick();
    }
}
