package support;

import android.content.Context;

import helpers.MetaKeyHelper;

/**
 * isValid accepts a picked value that is neither null nor empty; create starts a popup builder.
 */
public class TextViewHelperBase {
    public static boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }

    public static MetaKeyHelper create(Context context) {
        return new MetaKeyHelper(context);
    }
}
