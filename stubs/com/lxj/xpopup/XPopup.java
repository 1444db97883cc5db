// Stand-in for XPopup (com.lxj.xpopup.XPopup): its Builder makes the confirm and the single-choice
// popups with the builder's config.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import listener.ConfirmListener;
import listener.SelectListener;
import popup.PopupConfig;

public class XPopup {
    public static class Builder {
        public final Context context;
        public PopupConfig config = new PopupConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public CenterPopupView confirmDialog(String title, String content, String cancelText, String confirmText,
                                             ConfirmListener listener, boolean hideCancel, int layoutId) {
            CenterPopupView popup = new ConfirmPopupView(context, title, content, cancelText, confirmText, listener, hideCancel, layoutId);
            popup.config = config;
            return popup;
        }

        public CenterPopupView singleChoiceList(String title, String[] items, int checkedIndex, SelectListener listener) {
            CenterPopupView popup = new CenterListPopupView(context, title, items, checkedIndex, listener);
            popup.config = config;
            return popup;
        }
    }
}
