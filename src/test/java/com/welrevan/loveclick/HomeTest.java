/*
 * Robolectric checks of MainActivity's home screen, each starting fresh through LaunchTest.toMain.
 * They cover the bottom tabs swapping the shown fragment, the home rows following accessibility
 * and overlay state, and the rows opening the settings and saved-task screens. State is set in the
 * shadowed settings and float_preferences before toMain, so the first screen reflects it.
 */
package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static com.welrevan.loveclick.Views.lastSent;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevan.loveclick.activity.MainActivity;
import com.welrevan.loveclick.activity.SaveActivity;
import com.welrevan.loveclick.activity.SettingActivity;
import com.welrevan.loveclick.ui.dashboard.DashboardFragment;
import com.welrevan.loveclick.ui.home.HomeFragment;
import com.welrevan.loveclick.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    final android.app.Application app = RuntimeEnvironment.getApplication();

    /**
     * Compares against the string resource resolved in the same locale, not a literal.
     */
    void is(int stringId, TextView view) {
        assertEquals(app.getString(stringId), view.getText().toString());
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity main = LaunchTest.toMain();
        assertTrue(main.fragment instanceof HomeFragment);
        main.findViewById(R.id.tab_dashboard).performClick();
        assertTrue(main.fragment instanceof DashboardFragment);
        // The tapped tab also becomes the selected one.
        assertTrue(main.findViewById(R.id.tab_dashboard).isSelected());
        main.findViewById(R.id.tab_mine).performClick();
        assertTrue(main.fragment instanceof NotificationsFragment);
        main.findViewById(R.id.tab_home).performClick();
        assertTrue(main.fragment instanceof HomeFragment);
    }

    @Test
    public void offStatePromptsAndOverlayResultRefreshes() {
        MainActivity main = LaunchTest.toMain();
        HomeFragment home = (HomeFragment) main.fragment;
        // With neither accessibility nor overlay enabled in a fresh run, both rows read closed and
        // the settings container is visible.
        is(R.string.status_closed, home.accessibilityStatusText);
        is(R.string.overlay_closed, home.overlayStatusText);
        assertEquals(View.VISIBLE, home.settingsContainer.getVisibility());

        home.helpButton.performClick();
        assertNull(lastSent(null));
        // With the service off, the start button takes the accessibility row's path, so the prompt
        // carries the accessibility text instead of any broadcast.
        assertEquals("为保持正常运行，请开启无障碍权限", ((TextView) main.findViewById(R.id.tv_content)).getText().toString());
        // A tap outside the prompt (on its shade, the content's top child) closes it and starts nothing.
        ViewGroup content = main.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertNull(main.findViewById(R.id.tv_content));
        assertNull(shadowOf(main).getNextStartedActivity());
        home.helpButton.performClick();
        main.findViewById(R.id.tv_confirm).performClick();
        // Confirming the second prompt opens the system accessibility settings with a plain start.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        home.overlayRow.performClick();
        main.findViewById(R.id.tv_confirm).performClick();
        // The overlay prompt instead starts its settings screen for a result, which is what lets
        // the fragment refresh on return.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // The permission is granted before the result arrives, so the refresh reads overlay
        // opened.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        is(R.string.overlay_opened, home.overlayStatusText);
    }

    @Test
    public void onStateShowsOpenedAndStartSendsCommand() {
        // The enabled-services value lists another service before this app's, colon-separated, so
        // the home row must find its service inside the list rather than match the whole value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Svc:com.welrevan.loveclick/.AutoClickAccessibilityService");
        ShadowSettings.setCanDrawOverlays(true);
        // commit writes synchronously, so the size is stored before MainActivity starts.
        app.getSharedPreferences("float_preferences", 0).edit().putString("float_size", "大").commit();
        MainActivity main = LaunchTest.toMain();
        HomeFragment home = (HomeFragment) main.fragment;
        is(R.string.status_opened, home.accessibilityStatusText);
        is(R.string.overlay_opened, home.overlayStatusText);
        // With both permissions on, the settings container is INVISIBLE, keeping its space rather
        // than collapsing as GONE would.
        assertEquals(View.INVISIBLE, home.settingsContainer.getVisibility());
        // Startup also asks for a runtime permission with request code 1001.
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);

        home.helpButton.performClick();
        // The start button now broadcasts the show command. Its extras carry the stored panel
        // size, with defaults for keys never stored (title shown, the default button-size label),
        // and a plain start carries no task.
        Intent show = lastSent(null);
        assertEquals("com.welrevan.loveclick.SHOW_FLOAT_WINDOW", show.getAction());
        assertTrue(show.getBooleanExtra("float_title_show", false));
        assertEquals("大", show.getStringExtra("float_size"));
        assertEquals("正常", show.getStringExtra("btn_size"));
        assertFalse(show.hasExtra("task_data"));
    }

    @Test
    public void rowsOpenSettingsAndSavedTasks() {
        HomeFragment home = (HomeFragment) LaunchTest.toMain().fragment;
        Activity main = home.requireActivity();
        // Each row starts its screen, and the started activity is compared by class name.
        home.settingsRow.performClick();
        assertEquals(SettingActivity.class.getName(), LaunchTest.started(main));
        home.savedTasksRow.performClick();
        assertEquals(SaveActivity.class.getName(), LaunchTest.started(main));
    }
}
