/*
 * Each row view gets its own instance, and every branch reads the clicked view's Integer tag as
 * the task position. The delete and edit branches cast the host's activity to SaveActivity and
 * index its tasks list with that position. Editing fills an EditTaskPopup with the task's name,
 * count and interval as text, then shows it with OK and Cancel. After that it attaches an
 * EditTaskHolder built from the activity, the position and the task.
 */
package ui.list;

import android.view.View;

import base.ActivityRef;
import base.TextViewHelperBase;

import com.welrevan.loveclick.AutoClickTask;
import com.welrevan.loveclick.activity.SaveActivity;
import com.welrevan.loveclick.view.EditTaskPopup;

import common.EditTaskHolder;

import popup.PopupConfig;

/**
 * Action 0 deletes the task at the tagged position, 2 hands it to the host (which loads it into the
 * toolbar); any other value opens the edit popup for that task.
 */
public final class TaskClickListener implements View.OnClickListener {
    /**
     * The code comes from TaskAdapter.onBindViewHolder: 0 for the delete view, 1 for the edit view
     * and 2 for the whole row.
     */
    public final int action;

    public final TaskAdapter adapter;

    public TaskClickListener(TaskAdapter taskAdapter, int action) {
        this.action = action;
        this.adapter = taskAdapter;
    }

    @Override
    public final void onClick(View view) {
        int intValue;
        switch (this.action) {
            case 0:
                // The tag is the Integer position set by TaskAdapter.onBindViewHolder. It indexes activity.tasks,
                // not the adapter's own list.
                intValue = (Integer) view.getTag();
                ActivityRef host = adapter.taskHost;
                // With no host, the delete tap is ignored.
                if (host != null) {
                    SaveActivity activity = (SaveActivity) host.activity;
                    // The position must be within activity.tasks, or get throws.
                    TextViewHelperBase.deleteTask(activity, (AutoClickTask) activity.tasks.get(intValue));
                }
                return;
            case 2:
                if (adapter.taskHost != null) {
                    // The row branch passes only the position and leaves loading to the host.
                    adapter.taskHost.onItemClicked((Integer) view.getTag());
                }
                return;
            default:
                intValue = (Integer) view.getTag();
                ActivityRef host2 = adapter.taskHost;
                if (host2 != null) {
                    SaveActivity activity = (SaveActivity) host2.activity;
                    AutoClickTask task = (AutoClickTask) activity.tasks.get(intValue);
                    EditTaskPopup editTaskPopup = new EditTaskPopup(activity);
                    editTaskPopup.name = task.name;
                    // Count and interval become decimal strings for the popup fields; for example,
                    // a count of 5 becomes "5".
                    editTaskPopup.countText = String.valueOf(task.getCount());
                    editTaskPopup.intervalText = String.valueOf(task.getInterval());
                    PopupConfig config = new PopupConfig();
                    config.showOk = true;
                    config.showCancel = true;
                    config.focusable = false;
                    config.touchable = false;
                    editTaskPopup.config = config;
                    editTaskPopup.show();
                    // The OK listener is attached after show() and holds the position and the task
                    // object shown in the popup.
                    editTaskPopup.setOkListener(new EditTaskHolder(activity, intValue, task));
                }
                return;
        }
    }
}
