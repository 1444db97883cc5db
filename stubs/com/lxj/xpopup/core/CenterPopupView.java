// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup): shows the popup's layout centred over a
// dim layer on the activity's content view. config is its PopupInfo.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import popup.PopupConfig;

public class CenterPopupView extends FrameLayout {
    public PopupConfig config;
    public FrameLayout shade;
    public boolean created;

    public CenterPopupView(Context context) {
        super(context);
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 wraps the content. */
    protected int getPopupHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    public CenterPopupView show() {
        if (config == null) config = new PopupConfig();
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (shade != null) return this;
        // Attached at once with no show animation, unlike XPopup.
        shade = new FrameLayout(getContext());
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(v -> {
            if (config.cancelable && config.showCancel) dismiss();
        });
        int width = getResources().getDisplayMetrics().widthPixels * 17 / 20;
        int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
        shade.addView(this, new LayoutParams(width, height, Gravity.CENTER));
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        // Removed at once; XPopup animates its dismiss and removes the view afterwards.
        if (shade == null) return;
        ((ViewGroup) shade.getParent()).removeView(shade);
        shade.removeView(this);
        shade = null;
    }
}
