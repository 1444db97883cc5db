/*
 * Immutable bundle of a task, its position in SaveActivity's list and that activity. It is handed
 * to the edit popup as its EditCallback and has no behaviour of its own.
 */
package common;

import com.welrevan.loveclick.AutoClickTask;
import com.welrevan.loveclick.activity.SaveActivity;

import ui.widget.EditCallback;

/**
 * The task being edited in EditTaskPopup, its list position and the screen that lists it.
 */
public final class EditTaskHolder implements EditCallback {
    public final SaveActivity activity;
    public final int position;
    public final AutoClickTask task;

    public EditTaskHolder(SaveActivity activity, int position, AutoClickTask task) {
        this.activity = activity;
        this.position = position;
        this.task = task;
    }
}
