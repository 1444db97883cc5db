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
    public String description;
    public String title;
    public EditCallback okListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_edit_task;
    }

    /**
     * Fills the three fields from name, title and description, so those must be set before this
     * runs. A null value shows as empty text.
     */
    @Override
    public final void onCreate() {
        EditText et = findViewById(R.id.edit_task_name);
        Button okView = findViewById(R.id.edit_task_cancel);
        Button saveView = findViewById(R.id.edit_task_save);
        Button cancelView = findViewById(R.id.edit_task_delete);
        EditText titleView = findViewById(R.id.edit_task_count);
        EditText desView = findViewById(R.id.edit_task_interval);
        titleView.setText(this.title);
        desView.setText(this.description);
        et.setText(this.name);

        // Despite the names, cancelView (R.id.edit_task_delete) is the delete button (type 0 asks to confirm)
        // and okView (R.id.edit_task_cancel) the cancel button (type 1 closes).
        cancelView.setOnClickListener(new EditTaskPopupClickListener(this, 0));

        okView.setOnClickListener(new EditTaskPopupClickListener(this, 1));

        // Gets the EditTexts themselves, not their text, so it reads what is typed at the moment
        // of the click.
        saveView.setOnClickListener(new SaveClickListener(this, et, titleView, desView, 1));
    }

    public void setOkListener(EditCallback okListener) {
        this.okListener = okListener;
    }

    public EditTaskPopup(@NonNull Context context) {
        super(context);
    }

}
