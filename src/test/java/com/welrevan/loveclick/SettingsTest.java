/*
 * Tests the toolbar settings list, which keeps its values in "float_preferences". Every change is
 * announced by the UPDATE broadcast, which carries the full set of values and not just the one
 * that changed. Row 0 is the title switch, row 1 the panel size and row 2 the button size, each
 * read through its detail text. The second test shows the accessibility service's toolbar first,
 * so a change can be seen resizing views already on screen.
 */
package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static com.welrevan.loveclick.Views.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.welrevan.loveclick.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The toolbar settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Must match the action the settings screen sends for every change.
     */
    private static final String UPDATE = "com.welrevan.loveclick.UPDATE_FLOAT_SETTINGS";
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("float_preferences", 0);

    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static String detail(SettingActivity activity, int row) {
        return ((TextView) activity.settingsList.getChildAt(row).findViewById(R.id.app_setting_item_detail)).getText().toString();
    }

    /** The window keeps its frame under Robolectric, so the toolbar is measured unconstrained. */
    private static int naturalHeight(View view) {
        // A measure spec of 0 is UNSPECIFIED, so the view reports the height it wants rather than
        // the height its frame allows.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    @Test
    public void defaultsShowAndTitleToggleIsStoredAndBroadcast() {
        SettingActivity activity = open();
        // With nothing stored, both size rows show the default value.
        assertEquals("正常", detail(activity, 1));
        assertEquals("正常", detail(activity, 2));
        Switch toggle = activity.settingsList.getChildAt(0).findViewById(R.id.app_setting_item_switch);
        assertTrue(toggle.isChecked());

        toggle.setPressed(true); // the adapter passes on user toggles only
        toggle.performClick();
        // Turning the switch off is stored and broadcast; the broadcast also carries the unchanged
        // panel size.
        assertFalse(prefs.getBoolean("float_title_show", true));
        Intent sent = lastSent(UPDATE);
        assertFalse(sent.getBooleanExtra("float_title_show", true));
        assertEquals("正常", sent.getStringExtra("float_size"));
    }

    @Test
    public void pickedPanelSizeIsStoredShownAndResizesAShowingToolbar() {
        AutoClickAccessibilityService svc = Robolectric.setupService(AutoClickAccessibilityService.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SHOW));
        idle(0);
        View icon = svc.floatView.findViewById(R.id.toggle_icon);
        // Sizes are taken before any change, with the toolbar already shown.
        int iconHeight = icon.getHeight(), barHeight = naturalHeight(svc.floatView);
        assertTrue(iconHeight > 0);

        // Storing a button size before opening shows the screen reads stored values at start, and
        // lets the test check that an unchanged size is still sent.
        prefs.edit().putString("btn_size", "小").commit();
        SettingActivity activity = open();
        assertEquals("小", detail(activity, 2));

        // Row 1 opens a picker on the activity window, where the option is found by its text.
        activity.settingsList.getChildAt(1).findViewById(R.id.layout_clickable).performClick();
        withText(activity.getWindow().getDecorView(), "大").performClick();
        assertEquals("大", prefs.getString("float_size", null));
        assertEquals("大", detail(activity, 1));
        Intent sent = lastSent(UPDATE);
        assertEquals("大", sent.getStringExtra("float_size"));
        // The unchanged button size and the default title flag travel in the same broadcast.
        assertEquals("小", sent.getStringExtra("btn_size"));
        assertTrue(sent.getBooleanExtra("float_title_show", false));
        idle(0);
        // The toolbar maps the large size to index 2, and both the icon and the toolbar's natural
        // height grow.
        assertEquals(2, svc.floatSizeIndex);
        assertTrue(icon.getHeight() > iconHeight);
        assertTrue(naturalHeight(svc.floatView) > barHeight);
    }
}
