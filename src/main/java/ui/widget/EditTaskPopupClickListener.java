/*
 * Handles the edit-task popup buttons. Code 0 asks to delete the task the popup was opened for,
 * showing a confirmation dialog with its name whose confirm action is a DeleteTaskCallback. Every
 * code then dismisses the edit popup, so the confirmation dialog outlives it.
 */
package ui.widget;

import common.EditTaskHolder;

import support.PopupHelper;

import android.view.View;

import app.settings.DeleteTaskCallback;

import com.welrevan.loveclick.AutoClickTask;
import com.welrevan.loveclick.activity.SaveActivity;
import com.welrevan.loveclick.view.EditTaskPopup;

import java.util.ArrayList;

public final class EditTaskPopupClickListener
implements View.OnClickListener {
    public final int type;
    public final EditTaskPopup popup;

    public EditTaskPopupClickListener(EditTaskPopup editTaskPopup, int type) {
        this.type = type;
        this.popup = editTaskPopup;
    }

    @Override
    public final void onClick(View view) {
        EditTaskPopup editTaskPopup = this.popup;
        switch (this.type) {
            default: {
                editTaskPopup.dismiss();
                return;
            }
            case 0: 
        }
        // Without an okListener nothing is offered for deletion and the popup just closes.
        if (editTaskPopup.okListener != null) {
            EditTaskHolder holder = (EditTaskHolder)editTaskPopup.okListener;
            SaveActivity saveActivity = (SaveActivity)holder.activity;
            int position = holder.position;
            // Position must lie in 0..size-1; for example, with 3 tasks a position of 3 or -1
            // skips the dialog, but the popup still closes.
            if (position >= 0) {
                ArrayList list = saveActivity.tasks;
                if (position < list.size()) {
                    AutoClickTask task = (AutoClickTask)list.get(position);
                    PopupHelper.create(saveActivity).confirmDialog("\u5220\u9664\u4efb\u52a1",
                            "\u786e\u5b9a\u8981\u5220\u9664\u4efb\u52a1 \"" + task.name
                            + "\" \u5417\uff1f\u6b64\u64cd\u4f5c\u65e0\u6cd5\u64a4\u9500\u3002",
                            "\u53d6\u6d88", "\u786e\u8ba4", new DeleteTaskCallback(saveActivity, position, task), false, 0).show();
                }
            }
        }
        editTaskPopup.dismiss();
    }
}
