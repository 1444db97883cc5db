/*
 * Shows the floating-window settings as a list built from float_preferences. onCreate reads three
 * values (whether the float title is shown, the panel size and the button size) and wraps each in
 * a ClickSettings row: the toggle as a selected flag, the sizes as descriptions. The rows go to a
 * SettingsAdapter, whose events go to a FloatSettingsListener built with this activity and the
 * same preferences. Unlike the toggle row, the size rows and their strings are kept in fields.
 */
package com.welrevan.loveclick.activity;

import com.welrevan.loveclick.R;

import preferences.FloatSettingsListener;

import listeners.ViewClickListener;

import app.autoclick.overlay.ClickSettings;

import ui.list.SettingsAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SettingActivity extends AppCompatActivity {
    // 用于常数的静态变量
    public static final int DEFAULT_VALUE = 0x0;

    public RecyclerView settingsList; // Settings列表
    public ArrayList<ClickSettings> items; // 列表中的项目
    public ClickSettings floatSizeItem; // float size 项目
    public ClickSettings btnSizeItem; // button size 项目
    public SettingsAdapter adapter; // RecyclerView的适配器
    public String floatSize; // 浮动尺寸
    public String btnSize; // 按钮尺寸
    public boolean floatTitleShow; // 是否显示浮动标题
    public ImageView backButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.backButton = this.findViewById(R.id.back_button);
        TextView titleText = this.findViewById(R.id.title_text);

        this.backButton.setOnClickListener(new ViewClickListener(4, this));
        settingsList = findViewById(R.id.settings_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingsList.setLayoutManager(layoutManager);
        items = new ArrayList<>();

        // 从float_preferences中读取设置
        SharedPreferences prefs = this.getSharedPreferences("float_preferences", Context.MODE_PRIVATE);

        // When the key is absent the title toggle defaults to true.
        floatTitleShow = prefs.getBoolean("float_title_show", true);

        ClickSettings floatTitleSetting = new ClickSettings();
        floatTitleSetting.title = getString(R.string.float_title_show);
        floatTitleSetting.selected = floatTitleShow;
        // Only the toggle row sets selected and enabled. The two size rows keep whatever
        // ClickSettings starts with.
        floatTitleSetting.enabled = true;
        items.add(floatTitleSetting);

        // Both size keys fall back to the same literal default string when missing.
        floatSize = prefs.getString("float_size", "\u6b63\u5e38");
        floatSizeItem = new ClickSettings();
        floatSizeItem.title = getString(R.string.floating_panel_size);
        floatSizeItem.description = floatSize;
        items.add(floatSizeItem);

        btnSize = prefs.getString("btn_size", "\u6b63\u5e38");
        btnSizeItem = new ClickSettings();
        btnSizeItem.title = getString(R.string.button_size);
        btnSizeItem.description = btnSize;
        // The rows are added in a fixed order (toggle, panel size, button size), so adapter
        // positions 0, 1 and 2 follow that order.
        items.add(btnSizeItem);

        adapter = new SettingsAdapter(items);
        // The listener gets the same prefs instance that supplied the values above.
        adapter.listener = new FloatSettingsListener(this, prefs, 4);
        settingsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
