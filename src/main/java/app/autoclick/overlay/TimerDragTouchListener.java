/*
 * Drags the floating timer window with the finger and remembers where it was dropped. Raw screen
 * coordinates are used because the view moves with its window, which would shift view-relative
 * ones. The position is saved only after a real drag, so a plain tap is consumed without touching
 * preferences.
 */
package app.autoclick.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.welrevan.loveclick.FloatingTimeService;

public final class TimerDragTouchListener implements View.OnTouchListener {
    public final FloatingTimeService service;
    public final WindowManager.LayoutParams params;
    public float downX, downY;
    public int startX, startY;
    public boolean moved;

    public TimerDragTouchListener(FloatingTimeService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The finger start and the window origin are captured together; each move then
                // offsets that origin by the total travel, not by summed per-event deltas.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Movement within the touch slop is still a tap.
                if (!moved && Math.hypot(dx, dy) <= ViewConfiguration.get(service).getScaledTouchSlop()) {
                    return true;
                }
                // Once past the slop, moved stays true until the next down, so later small motions
                // still move the window; the offset is the full travel, e.g. a 20 px pull with a
                // 16 px slop shifts the window 20 px.
                moved = true;
                params.x = startX + (int) dx;
                params.y = startY + (int) dy;
                service.windowManager.updateViewLayout(v, params);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // The service fields and time_x/time_y in time_preferences get the same drop
                    // point, so the running service and the stored values agree.
                    service.positionX = params.x;
                    service.positionY = params.y;
                    SharedPreferences.Editor editor = service.getSharedPreferences("time_preferences", Context.MODE_PRIVATE).edit();
                    editor.putInt("time_x", params.x);
                    editor.putInt("time_y", params.y);
                    editor.apply();
                }
                return true;
        }
        // Other actions, such as a cancel, are not consumed and save nothing.
        return false;
    }
}
