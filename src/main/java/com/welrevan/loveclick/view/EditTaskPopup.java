/*
 * Shows a centered XPopup dialog for editing a task's name, count and interval. It pre-fills three
 * text fields from public strings. Delete and cancel share EditTaskPopupClickListener, told apart
 * by a type code. Save goes to SaveClickListener, which receives the three edit fields themselves.
 * okListener holds an EditCallback supplied through setOkListener.
 */
package com.welrevan.loveclick.view;

import com.welrevan.loveclick.R;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import app.autoclick.overlay.SaveClickListener;
import ui.widget.EditCallback;
import ui.widget.EditTaskPopupClickListener;

public class EditTaskPopup extends CenterPopupView {

    public String name;
    public String intervalText;
    public String countText;
    /**
     * Null until setOkListener is called.
     */
    public EditCallback okListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_edit_task;
    }

    /**
     * Fills the three fields from name, countText and intervalText, so those must be set before this
     * runs. A null value shows as empty text.
     */
    @Override
    public final void onCreate() {
        EditText nameView = findViewById(R.id.edit_task_name);
        Button cancelButton = findViewById(R.id.edit_task_cancel);
        Button saveButton = findViewById(R.id.edit_task_save);
        Button deleteButton = findViewById(R.id.edit_task_delete);
        EditText countView = findViewById(R.id.edit_task_count);
        EditText intervalView = findViewById(R.id.edit_task_interval);
        countView.setText(this.countText);
        intervalView.setText(this.intervalText);
        nameView.setText(this.name);

        // Type 0 asks to confirm the delete; type 1 closes.
        deleteButton.setOnClickListener(new EditTaskPopupClickListener(this, 0));

        cancelButton.setOnClickListener(new EditTaskPopupClickListener(this, 1));

        // The edit views are passed rather than their text, so the listener can read whatever the
        // user has typed by the time Save is tapped.
        saveButton.setOnClickListener(new SaveClickListener(this, nameView, countView, intervalView, 1));
    }

    public void setOkListener(EditCallback okListener) {
        this.okListener = okListener;
    }

    public EditTaskPopup(@NonNull Context context) {
        super(context);
    }

}
