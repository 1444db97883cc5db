package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.welrevan.loveclick.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 7: the toolbar settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("float_preferences", 0);

    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String detail(SettingActivity activity, int row) {
        return ((TextView) activity.settingsList.getChildAt(row).findViewById(R.id.app_setting_item_detail)).getText().toString();
    }

    private static Intent lastUpdate() {
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.welrevan.loveclick.UPDATE_FLOAT_SETTINGS".equals(intent.getAction())) last = intent;
        }
        return last;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void defaultsShowAndTitleToggleIsStoredAndBroadcast() {
        SettingActivity activity = open();
        assertEquals("正常", detail(activity, 1));
        assertEquals("正常", detail(activity, 2));
        Switch toggle = activity.settingsList.getChildAt(0).findViewById(R.id.app_setting_item_switch);
        assertTrue(toggle.isChecked());

        toggle.setPressed(true); // the adapter passes on user toggles only
        toggle.performClick();
        assertFalse(prefs.getBoolean("float_title_show", true));
        Intent sent = lastUpdate();
        assertFalse(sent.getBooleanExtra("float_title_show", true));
        assertEquals("正常", sent.getStringExtra("float_size"));
    }

    @Test
    public void pickedPanelSizeIsStoredShownAndBroadcast() {
        prefs.edit().putString("btn_size", "小").commit();
        SettingActivity activity = open();
        assertEquals("小", detail(activity, 2));

        activity.settingsList.getChildAt(1).findViewById(R.id.layout_clickable).performClick();
        withText(activity.getWindow().getDecorView(), "大").performClick();
        assertEquals("大", prefs.getString("float_size", null));
        assertEquals("大", detail(activity, 1));
        Intent sent = lastUpdate();
        assertEquals("大", sent.getStringExtra("float_size"));
        assertEquals("小", sent.getStringExtra("btn_size"));
        assertTrue(sent.getBooleanExtra("float_title_show", false));
    }
}
