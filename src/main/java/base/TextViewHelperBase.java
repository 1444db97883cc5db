/*
 * Defaults that change nothing: filters pass through as given, and the state and enable hooks are
 * empty, so subclasses override only what they need. deleteTask is a static helper that keeps no
 * instance state.
 */
package base;

import android.content.Context;
import android.text.InputFilter;

import com.welrevan.loveclick.AutoClickTask;
import com.welrevan.loveclick.activity.SaveActivity;

/**
 * Base of the emoji TextView helpers (pass-through defaults), and the saved-task delete.
 */
public class TextViewHelperBase {
    public final int kind;

    public TextViewHelperBase(int kind) {
        this.kind = kind;
    }

    public InputFilter[] applyFilters(InputFilter[] filters) {
        return filters;
    }

    public void onStateChanged(boolean isBoundToCustomMetaDataLoader) {
    }

    public void setEnabled(boolean enabled) {
    }

    // Deletes the task at once (no confirmation) and reloads the list.
    public static void deleteTask(SaveActivity activity, AutoClickTask task) {
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // loadTasks call that follows already sees the task gone.
        activity.getSharedPreferences("task_preferences", Context.MODE_PRIVATE).edit().remove(task.name).apply();
        activity.loadTasks();
    }
}
