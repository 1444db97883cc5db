/*
 * Holds one saved task and its list screen until a confirm prompt answers. The removal runs from
 * onConfirm and is keyed by the task's name in task_preferences.
 */
package app.settings;

import base.TextViewHelperBase;

import com.welrevan.loveclick.AutoClickTask;
import com.welrevan.loveclick.activity.SaveActivity;

import listener.ConfirmListener;

/**
 * Deletes the task once the user confirms; deleteTask reloads the list.
 */
public final class DeleteTaskCallback implements ConfirmListener {
    public final SaveActivity activity;
    public final AutoClickTask task;

    public DeleteTaskCallback(SaveActivity activity, int position, AutoClickTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onConfirm() {
        TextViewHelperBase.deleteTask(activity, task);
    }
}
