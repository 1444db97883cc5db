/*
 * Dispatches list-row clicks by kind to the held screen, which is cast to the type its kind
 * expects. Kinds without a case do nothing on a click, and toggles are ignored for every kind.
 */
package base;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.welrevan.loveclick.R;
import com.welrevan.loveclick.activity.FeedbackActivity;
import com.welrevan.loveclick.activity.LocalWebViewActivity;
import com.welrevan.loveclick.activity.SaveActivity;
import com.welrevan.loveclick.ui.notifications.NotificationsFragment;

import common.AccessibilityServiceHelper;

import ui.list.OnItemActionListener;
import ui.widget.OkListener;

/**
 * 8 SaveActivity (task list host: a row tap loads the task into the toolbar), 9 SplashActivity
 * (agreement popup), 13 NotificationsFragment (mine rows: agreement, privacy, feedback).
 */
public final class ActivityRef implements OkListener, OnItemActionListener {
    public final int kind;
    public final Object activity;

    public ActivityRef(int kind, Object target) {
        this.kind = kind;
        this.activity = target;
    }

    @Override
    public final void onItemClicked(int position) {
        switch (kind) {
            case 8: {
                SaveActivity saveActivity = (SaveActivity) activity;
                // The tapped task is serialized to JSON as task_data on the same intent that
                // carries the float_preferences toolbar settings, so the service gets both in one
                // broadcast. position indexes tasks directly, so the list must show the tasks in
                // that order.
                saveActivity.sendBroadcast(AccessibilityServiceHelper.floatWindowIntent(saveActivity)
                        .putExtra("task_data", new Gson().toJson(saveActivity.tasks.get(position))));
                return;
            }
            case 13: {
                Activity context = ((NotificationsFragment) activity).requireActivity();
                // Rows 0 and 1 open bundled asset pages titled from string resources; every other
                // position opens feedback.
                if (position == 0) {
                    LocalWebViewActivity.start(context, "file:///android_asset/agreement.html", context.getString(R.string.user_agreement));
                } else if (position == 1) {
                    LocalWebViewActivity.start(context, "file:///android_asset/privacy.html", context.getString(R.string.privacy_policy));
                } else {
                    context.startActivity(new Intent(context, FeedbackActivity.class));
                    // The transition is set right after startActivity, so it applies to that
                    // launch.
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            }
        }
    }

    @Override
    public final void onItemToggled(int position, boolean isChecked) {
    }
}
