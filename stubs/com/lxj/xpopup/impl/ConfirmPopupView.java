// Stand-in for XPopup's ConfirmPopupView: title, content, cancel and confirm. A bound layout must
// hold TextViews with the ids tv_title, tv_content, tv_cancel and tv_confirm; without one
// (layoutId 0) the views are built here.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import listener.ConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public final String title, content, cancelText, confirmText;
    public final ConfirmListener listener;
    public final boolean hideCancel;
    public final int layoutId;

    public ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                            ConfirmListener listener, boolean hideCancel, int layoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
        this.hideCancel = hideCancel;
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        TextView titleView, contentView, cancelView, confirmView;
        if (layoutId != 0) {
            titleView = find("tv_title");
            contentView = find("tv_content");
            cancelView = find("tv_cancel");
            confirmView = find("tv_confirm");
        } else {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setPadding(48, 40, 48, 24);
            titleView = text(box, 18, Color.BLACK);
            contentView = text(box, 15, Color.DKGRAY);
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            box.addView(buttons);
            cancelView = text(buttons, 16, Color.GRAY);
            confirmView = text(buttons, 16, 0xFF1E88E5);
            addView(box);
        }
        titleView.setText(title);
        contentView.setText(content);
        cancelView.setText(cancelText != null ? cancelText : "取消");
        confirmView.setText(confirmText != null ? confirmText : "确定");
        cancelView.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        // This only closes the popup; XPopup's cancel button also calls a cancel listener, which
        // this stub never takes.
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
            // Closes every time; XPopup skips this when its config turns auto-dismiss off.
            dismiss();
        });
    }

    private TextView find(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(24, 16, 24, 16);
        parent.addView(view);
        return view;
    }
}
