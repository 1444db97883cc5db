/*
 * Covers the stopwatch settings on the second tab and the floating timer service they start.
 * Settings are stored in "time_preferences" under the same keys that travel as extras in the start
 * intent. Changes made while the timer runs reach its views, as the checks on the service's fields
 * show. FloatingTimeService keeps a static instance, so closeTimer() destroys it after each test
 * so that one test's timer does not carry into the next. A second picker tap within 800 ms is
 * ignored, which is why the first test sleeps in real time between pickers.
 */
package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static com.welrevan.loveclick.Views.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrevan.loveclick.activity.MainActivity;
import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The stopwatch settings (second tab) and the floating stopwatch. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("time_preferences", 0);

    @After
    public void closeTimer() {
        // Statics outlive a test: the system's destroy after stopSelf.
        if (FloatingTimeService.instance != null) FloatingTimeService.instance.onDestroy();
    }

    /** Launcher -> splash (agreement already accepted) -> main screen -> second tab. */
    private MainActivity openDashboard() {
        app.getSharedPreferences("share_data", 0).edit().putString("showAgreement", "1").commit();
        // Unlike LaunchTest.launch(), this uses the launch intent the package manager gives for
        // the package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(com.welrevan.loveclick.activity.SplashActivity.class, launch).setup();
        idle(1000);
        // The splash's start is taken from the application's shadow because the splash activity
        // object is not kept here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        main.tabs[1].performClick();
        idle(0);
        return main;
    }

    private static View skin(DashboardFragment dash, int i) {
        // Swatches sit five to a grid row, so index 7 would be row 1, column 2.
        return ((ViewGroup) dash.skinList.getChildAt(i / 5)).getChildAt(i % 5);
    }

    private static FloatingTimeService timer(Intent intent) {
        FloatingTimeService service = Robolectric.setupService(FloatingTimeService.class);
        // setupService only creates the service, so onStartCommand is called by hand with the
        // intent.
        service.onStartCommand(intent, 0, 1);
        idle(0);
        return service;
    }

    @Test
    public void startAsksForOverlayThenStartsTimerWhichFollowsPickersAndSkins() throws Exception {
        MainActivity main = openDashboard();
        DashboardFragment dash = (DashboardFragment) main.fragment;
        View screen = main.getWindow().getDecorView();
        idle(100);
        // Until settings change, the preview clock shows one decimal digit.
        assertTrue(dash.statusText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d"));

        // No overlay permission: the prompt leads to the system page; granting it starts the timer.
        dash.startButton.performClick();
        // Without permission the start button starts no service and shows a prompt instead.
        assertNull(shadowOf(app).getNextStartedService());
        withText(screen, "去设置").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        // Permission is granted before the result is delivered, so the result handler finds it in
        // place and starts the timer.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Intent start = shadowOf(app).getNextStartedService();
        // The start intent carries the stored defaults as extras, with skin 0.
        assertEquals("轻微透明", start.getStringExtra("setalpha"));
        assertEquals("1位", start.getStringExtra("setmillisprecision"));
        assertEquals("正常", start.getStringExtra("setsize"));
        assertEquals(0, start.getIntExtra("skin_res_id", -1));
        FloatingTimeService service = timer(start);
        // A second start while the timer runs only shows a toast and starts nothing.
        dash.startButton.performClick();
        assertEquals("悬浮秒表已在运行中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // Opacity picker; a second picker tap within 800 ms is ignored.
        dash.alphaSettingRow.performClick();
        // This tap comes right after the opacity tap, so no size picker opens and the option text
        // is absent.
        dash.sizeSettingRow.performClick();
        assertNull(withText(screen, "大"));
        withText(screen, "半透明").performClick();
        idle(0);
        assertEquals("半透明", prefs.getString("setalpha", null));
        assertEquals("半透明", dash.alphaText.getText().toString());
        // The half-transparent choice sets the timer window's alpha to 0.5.
        assertEquals(0.5f, service.floatView.getAlpha(), 0.001);

        Thread.sleep(800);
        dash.sizeSettingRow.performClick();
        withText(screen, "大").performClick();
        idle(0);
        assertEquals("大", prefs.getString("setsize", null));
        // The large size is 26 + 4 sp, converted to pixels with the test display metrics.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26 + 4, app.getResources().getDisplayMetrics());
        assertEquals(px, service.timeText.getTextSize(), 0.5);

        Thread.sleep(800);
        dash.precisionSettingRow.performClick();
        withText(screen, "无").performClick();
        // The no-decimals choice drops the fraction from both the preview and the running timer.
        idle(100);
        assertTrue(dash.statusText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(service.timeText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // Skins: 1 is the light swatch (dark text on the preview and the timer), 4 a dark one.
        skin(dash, 1).performClick();
        idle(0);
        // The swatch index is stored, and only the picked swatch shows its selection mark.
        assertEquals(1, prefs.getInt("background_skin", -1));
        assertEquals(View.VISIBLE, skin(dash, 1).findViewById(R.id.app_skin_selected).getVisibility());
        assertEquals(View.GONE, skin(dash, 0).findViewById(R.id.app_skin_selected).getVisibility());
        assertEquals(app.getColor(R.color.text_color_black), dash.statusText.getCurrentTextColor());
        assertEquals(app.getColor(R.color.text_normal), service.timeText.getCurrentTextColor());
        skin(dash, 4).performClick();
        idle(0);
        assertEquals(app.getColor(R.color.white), service.timeText.getCurrentTextColor());
        // Changing skins leaves the opacity chosen earlier unchanged.
        assertEquals(0.5f, service.floatView.getAlpha(), 0.001);
    }

    @Test
    public void timerShowsClockAtPrecisionAndCountsDown() {
        FloatingTimeService service = timer(new Intent().putExtra("setmillisprecision", "无"));
        assertTrue(service.timeText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // A later start command with a new precision updates the running timer; the startId only
        // goes up.
        service.onStartCommand(new Intent().putExtra("setmillisprecision", "3位"), 0, 2);
        idle(100);
        assertTrue(service.timeText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d"));

        // A 2 s countdown by broadcast, at precision 1.
        service.onStartCommand(new Intent().putExtra("setmillisprecision", "1位"), 0, 3);
        app.sendBroadcast(new Intent("com.welrevan.loveclick.START_COUNTDOWN").putExtra("countdown_seconds", 2L));
        idle(0);
        // The countdown shows minutes and seconds at the set precision instead of the clock.
        assertEquals("00:02.0", service.timeText.getText().toString());
        idle(2000);
        assertEquals("00:00.0", service.timeText.getText().toString());
        idle(200);
        // Shortly after reaching zero, the timer falls back to the clock display.
        assertTrue(service.timeText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d"));
    }

    @Test
    public void dragMovesAndStoresPositionAndIconTapCloses() {
        FloatingTimeService service = timer(new Intent());
        View window = service.floatView;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int x0 = params.x, y0 = params.y;
        // The drag begins near the right edge at mid-height of the window.
        float gx = window.getWidth() - 4, gy = window.getHeight() / 2f;
        touch(window, MotionEvent.ACTION_DOWN, gx, gy);
        touch(window, MotionEvent.ACTION_MOVE, gx + 60, gy + 90);
        touch(window, MotionEvent.ACTION_UP, gx + 60, gy + 90);
        // A drag of (60, 90) moves the window by that much, and the new position is stored.
        assertEquals(x0 + 60, params.x);
        assertEquals(y0 + 90, prefs.getInt("time_y", -1));
        assertEquals(x0 + 60, prefs.getInt("time_x", -1));
        // A drag must not count as a tap that stops the service.
        assertFalse(shadowOf(service).isStoppedBySelf());

        FloatingTimeService next = timer(new Intent());
        // A new timer starts at the stored y, so the position carries over to the next start.
        assertEquals(y0 + 90, ((WindowManager.LayoutParams) next.floatView.getLayoutParams()).y);
        int[] at = new int[2];
        next.icon.getLocationInWindow(at);
        // The centre of the icon in window coordinates, where press() taps.
        float ix = at[0] + next.icon.getWidth() / 2f, iy = at[1] + next.icon.getHeight() / 2f;
        press(next.floatView, ix, iy);
        idle(0);
        // Tapping the icon makes the service stop itself.
        assertTrue(shadowOf(next).isStoppedBySelf());
    }
}
