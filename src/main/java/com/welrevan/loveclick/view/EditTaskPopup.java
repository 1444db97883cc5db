package com.welrevan.loveclick.view;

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
        return 2131427401;
    }

    /**
     * Fills the three fields from name, title and description, so those must be set before this
     * runs. A null value shows as empty text.
     */
    @Override
    public final void onCreate() {
        EditText et = findViewById(2131230974);
        Button okView = findViewById(2131230850);
        Button saveView = findViewById(2131230857);
        Button cancelView = findViewById(2131230853);
        EditText titleView = findViewById(2131230973);
        EditText desView = findViewById(2131230972);
        titleView.setText(this.title);
        desView.setText(this.description);
        et.setText(this.name);

        // Despite the names, cancelView (0x7f080085) is the delete button (type 0 asks to confirm)
        // and okView (0x7f080082) the cancel button (type 1 closes).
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
