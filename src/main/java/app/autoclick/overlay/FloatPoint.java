/*
 * Holds one screen action while the overlay places it and runs it. params gives the first label
 * window's top-left corner. For a swipe, secondParams gives the end label and gesture holds the
 * line between the two labels; these stay null for the other types, which use the seven-argument
 * constructor. The run reads delay, touchDuration and repeatCount when it reaches the point, so
 * edits apply from then on.
 */
package app.autoclick.overlay;

import android.view.View;
import android.view.WindowManager;

/**
 * One click, long press or swipe on screen: its label windows and its timing (delay before the
 * point, press duration, repeat count).
 */
public final class FloatPoint {
    public ActionType type;
    /**
     * The number shown in the label text; a swipe shows it with S and E prefixes.
     */
    public int index;
    public View view;
    public View secondView;
    public View gesture;
    public WindowManager.LayoutParams params;
    public WindowManager.LayoutParams secondParams;
    public float downX;
    public float downY;
    public boolean moved;
    public int windowX;
    public int windowY;
    public int delay;
    public int touchDuration;
    public int repeatCount;
    public int state;

    public FloatPoint(int number, View startView, View endView, View line, WindowManager.LayoutParams startParams, WindowManager.LayoutParams endParams, int delay, int touchDuration, int repeatCount) {
        this(ActionType.SWIPE, number, startView, startParams, delay, touchDuration, repeatCount);
        this.secondView = endView;
        this.gesture = line;
        this.secondParams = endParams;
    }

    public FloatPoint(ActionType type, int number, View view, WindowManager.LayoutParams params, int delay, int touchDuration, int repeatCount) {
        this.type = type;
        this.index = number;
        this.view = view;
        this.params = params;
        this.delay = delay;
        this.touchDuration = touchDuration;
        this.repeatCount = repeatCount;
    }
}
