/*
 * Looks up SharedPreferences.Editor.apply by reflection in a static initializer, which runs once
 * when the class first loads. A missing method is caught, so class loading does not fail, and
 * callers must check applyMethod for null before invoking it.
 */
package app.autoclick.overlay;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

// SharedPreferences.Editor.apply, looked up once; null where the platform lacks it.
public final class ApplyMethodHolder {
    public static Method applyMethod;

    static {
        try {
            applyMethod = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            applyMethod = null;
        }
    }
}
