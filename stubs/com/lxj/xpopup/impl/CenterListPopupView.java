// Stand-in for XPopup's CenterListPopupView: a title and one row per item, the checked row marked;
// a tap on a row hands its text to the listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import listener.SelectListener;

public class CenterListPopupView extends CenterPopupView {
    public final String title;
    public final String[] items;
    public final int checkedIndex;
    public final SelectListener listener;

    public CenterListPopupView(Context context, String title, String[] items, int checkedIndex, SelectListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.checkedIndex = checkedIndex;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(48, 32, 48, 32);
        row(box, title, Color.BLACK).setTextSize(18);
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            TextView row = row(box, (i == checkedIndex ? "✓ " : "    ") + item, i == checkedIndex ? 0xFF1E88E5 : Color.DKGRAY);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(item);
                dismiss();
            });
        }
        addView(box);
    }

    private TextView row(LinearLayout parent, String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setPadding(16, 24, 16, 24);
        parent.addView(view);
        return view;
    }
}
