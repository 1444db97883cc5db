/*
 * Helpers the tests share for driving the app under Robolectric. idle advances the main looper's
 * clock. withText searches a view tree depth-first for a shown TextView by its text. lastSent
 * scans the broadcasts the application has recorded. touch and press send made-up MotionEvents
 * straight to a view.
 */
package com.welrevan.loveclick;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Finders and drivers the tests share. */
final class Views {
    static final String SHOW = "com.welrevan.loveclick.SHOW_FLOAT_WINDOW";

    private Views() {
    }

    /** Runs the main looper's tasks due within ms from now. */
    static void idle(long ms) {
        // This moves the main looper's clock forward by ms and runs every task due by then; tasks
        // due later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A shown TextView whose text, less a picker's "✓" mark, is text (popup buttons have no ids). */
    static TextView withText(View view, String text) {
        // isShown also needs every ancestor to be visible and attached, and the tick is stripped
        // before trimming, so "✓ A" and "    A" both match "A".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().replace("✓", "").trim().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The app's last broadcast with this action, or with any action when action is null. */
    static Intent lastSent(String action) {
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Later matches overwrite earlier ones, so the newest wins; the result is null when
            // nothing matches.
            if (action == null || action.equals(intent.getAction())) last = intent;
        }
        return last;
    }

    static void touch(View v, int action, float x, float y) {
        // x and y are in v's own coordinates because the event goes straight to v, and the event
        // is recycled once dispatch returns.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A down and an up at (x, y) of v. */
    static void press(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }
}
