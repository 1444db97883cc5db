/*
 * Hosts the bottom tabs: tapping a tab restyles all three and puts a new fragment into
 * main_container. onCreate opens the first tab through the same click path.
 */
package com.welrevan.loveclick.activity;

import com.welrevan.loveclick.R;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrevan.loveclick.ui.dashboard.DashboardFragment;
import com.welrevan.loveclick.ui.home.HomeFragment;
import com.welrevan.loveclick.ui.notifications.NotificationsFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: three bottom tabs (首页, 秒表, 我的) over one fragment container; Home first.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView[] tabs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order here sets the mapping in onClick: index 0 is home, 1 is dashboard and 2 is
        // mine.
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_dashboard), findViewById(R.id.tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        onClick(tabs[0]);
    }

    @Override
    public final void onClick(View view) {
        for (TextView tab : tabs) {
            // Every tab is restyled on each click, so exactly one is selected, in the primary
            // colour and bold.
            tab.setSelected(tab == view);
            tab.setTextColor(getColor(tab == view ? R.color.primary : R.color.text_gray));
            tab.setTypeface(null, tab == view ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (view == tabs[0]) {
            showFragment(R.id.main_container, new HomeFragment());
        } else if (view == tabs[1]) {
            showFragment(R.id.main_container, new DashboardFragment());
        } else {
            showFragment(R.id.main_container, new NotificationsFragment());
        }
    }
}
