/*
 * Static helpers for XPopup: create returns a fresh builder bound to the given context on each
 * call, so no state passes between popups.
 */
package support;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * isValid accepts a picked value that is neither null nor empty; create starts a popup builder.
 */
public class PopupHelper {
    public static boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }

    public static XPopup.Builder create(Context context) {
        return new XPopup.Builder(context);
    }
}
