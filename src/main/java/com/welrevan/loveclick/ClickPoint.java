/*
 * Serializable description of one automated touch action: its type, sequence number, start and end
 * coordinates, delay, touch duration and repeat count. Three constructors cover a single-point
 * action, a swipe, and a copy from an overlay FloatPoint.
 */
package com.welrevan.loveclick;

import app.autoclick.overlay.ActionType;
import app.autoclick.overlay.FloatPoint;

import android.view.WindowManager;

import java.io.Serializable;

public class ClickPoint implements Serializable {
    public ActionType type;
    public int number;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int delay;
    public int touchDuration;
    public int repeatCount;

    /**
     * Single-point form: endX and endY keep their default 0.
     */
    public ClickPoint(ActionType type, int number, int startX, int startY, int delay, int touchDuration, int repeatCount) {
        this.type = type;
        this.number = number;
        this.startX = startX;
        this.startY = startY;
        this.delay = delay;
        this.touchDuration = touchDuration;
        this.repeatCount = repeatCount;
    }

    /**
     * Always typed SWIPE, with both start and end taken from the arguments.
     */
    public ClickPoint(int number, int startX, int startY, int endX, int endY, int delay, int touchDuration, int repeatCount) {
        this.type = ActionType.SWIPE;
        this.number = number;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.delay = delay;
        this.touchDuration = touchDuration;
        this.repeatCount = repeatCount;
    }

    /**
     * The start comes from the x and y of params, the end from secondParams; a null params object
     * leaves its pair at 0. number takes the FloatPoint's index.
     */
    public ClickPoint(FloatPoint i) {
        this.type = i.type;
        WindowManager.LayoutParams params = i.params;
        if (params != null) {
            this.startX = params.x;
            this.startY = params.y;
        }
        WindowManager.LayoutParams secondParams = i.secondParams;
        if (secondParams != null) {
            this.endX = secondParams.x;
            this.endY = secondParams.y;
        }
        this.number = i.index;
        this.delay = i.delay;
        this.touchDuration = i.touchDuration;
        this.repeatCount = i.repeatCount;
    }
}
