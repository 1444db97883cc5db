/*
 * Runs an overlay auto-clicker from inside an accessibility service. Each point label is its own
 * overlay window that the user places, and a timed loop on the main-looper handler turns each
 * label centre into a dispatched gesture. actionWidth and actionHeight hold the size of the last
 * label measured; that size is used for centring new points, line ends and gesture targets, so all
 * labels must share one size. stopAutoClick tears everything down, and it also runs on destroy;
 * accessibility events themselves are ignored.
 */
package com.welrevan.loveclick;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.autoclick.overlay.ActionClickListener;
import app.autoclick.overlay.ActionType;
import app.autoclick.overlay.CommandReceiver;
import app.autoclick.overlay.DragTouchListener;
import app.autoclick.overlay.FloatPoint;
import app.autoclick.overlay.PointConfigListener;
import app.autoclick.overlay.PointTouchListener;
import app.autoclick.overlay.ServiceRunnable;
import app.autoclick.overlay.TaskRunnable;

import com.google.gson.Gson;

import listeners.ReceiverRegistrar;

import ui.widget.DensityUtil;
import ui.widget.LineView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the floating toolbar and the point labels, and runs the points as gestures. Commands come
 * by broadcast through CommandReceiver kind 0.
 */
public class AutoClickAccessibilityService extends AccessibilityService {
    /**
     * True while the loop runs; runClickLoop returns at its next step once this is false.
     */
    public boolean looping;
    public boolean active;
    /**
     * Size of the most recently measured label, taken as the size of every label because all
     * labels share one size index.
     */
    public int actionWidth;
    public int actionHeight;
    public int floatMargin;
    public int screenWidth;
    public int screenHeight;
    public int bottomOffset;
    public WindowManager windowManager;
    /**
     * Points in run order; a swipe is one entry with two labels and a line.
     */
    public final List<FloatPoint> actions = new ArrayList<>();
    public int repeatCount = 0; // 执行次数，0 = 直到停止
    public int loopDelay = 1000; // 每轮间隔（毫秒）
    public String lastEventText;
    public final Gson gson = new Gson();
    /**
     * Incremented for each added point; stopAutoClick resets it to 1.
     */
    public int nextActionId = 1;
    public View floatView;
    public WindowManager.LayoutParams floatParams;
    public int floatHeight;
    public int floatWidth;
    public ImageView toggleIcon;
    public TextView toggleText;
    public int floatSizeIndex = 1; // 小/正常/大
    public final List<View> pendingViews = new ArrayList<>();
    /**
     * Window changes and loop steps posted here run on the UI thread, whatever thread posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean hidden;
    public int dragStartY;
    public int moveOffsetX;
    public int moveOffsetY;
    public float lastTouchX;
    public float lastTouchY;
    public View hintContainer;
    public WindowManager.LayoutParams taskParams;
    public View hintView;
    public boolean autoHide = true;
    public View taskView;
    public View taskOverlay;
    public boolean locked;

    /**
     * Registered in onCreate for the two toolbar actions and unregistered in onDestroy.
     */
    private final CommandReceiver receiver = new CommandReceiver(0, this);
    /**
     * The runnable the loop posts for each step; removing it from mainHandler cancels whichever
     * step is pending.
     */
    private final ServiceRunnable loopStep = new ServiceRunnable(this, 0);
    private final List<View> titleViews = new ArrayList<>();
    private boolean titleShow = true;
    /**
     * Index into the size labels, 1 by default; sizeLabel turns it into the label diameter.
     */
    private int labelSizeIndex = 1;
    private View editView;
    // Loop position: point in actions, repeats done for it (-1: its delay not yet waited), rounds done.
    private int pointIndex;
    private int repeatsDone;
    private int roundsDone;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Measures a throwaway label so that actionWidth and actionHeight are known before the
        // first point is added.
        measureActionView(createFloatLabel("1"));
        floatMargin = ViewConfiguration.get(this).getScaledTouchSlop();
        bottomOffset = DensityUtil.dpToPx(this, 48);
        // A dragged toolbar keeps at least this much of itself on screen.
        dragStartY = DensityUtil.dpToPx(this, 60);
        IntentFilter filter = new IntentFilter("com.welrevan.loveclick.SHOW_FLOAT_WINDOW");
        filter.addAction("com.welrevan.loveclick.UPDATE_FLOAT_SETTINGS");
        ReceiverRegistrar.register(this, receiver, filter);
    }

    @Override
    public void onDestroy() {
        // Stopping first cancels any pending loop step, so none runs on a destroyed service.
        stopAutoClick();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    // Extras hold the float_preferences values; an absent extra keeps the current value.
    public void applyIntentSettings(Intent intent) {
        // Sizes are indexes into FloatingTimeService.sizeLabels, so the timer and the toolbar
        // share one set of labels; an unknown label gives -1.
        List<String> sizes = Arrays.asList(FloatingTimeService.sizeLabels);
        if (intent.hasExtra("float_size")) {
            floatSizeIndex = sizes.indexOf(intent.getStringExtra("float_size"));
            // With no toolbar yet, only the index is stored.
            if (floatView != null)
                updateFloatSize();
        }
        if (intent.hasExtra("btn_size")) {
            labelSizeIndex = sizes.indexOf(intent.getStringExtra("btn_size"));
            // Each label is resized before it is measured, so the shared size follows the new
            // setting, and swipe lines are then redrawn from the new centres. Labels keep their
            // top-left corners, so they grow to the right and down.
            for (FloatPoint point : actions) {
                sizeLabel(point.view);
                measureActionView(point.view);
                if (point.secondView != null) {
                    sizeLabel(point.secondView);
                    updateLinePosition(point);
                }
            }
        }
        if (intent.hasExtra("float_title_show")) {
            titleShow = intent.getBooleanExtra("float_title_show", true);
            updateTitleVisibility();
        }
    }

    // Each toolbar button is a ViewGroup of an icon and a title.
    public void updateFloatSize() {
        // Index 0, 1 or 2 gives icons of 20, 24 or 28 dp and text of 10, 12 or 14.
        int iconSize = DensityUtil.dpToPx(this, 24 + 4 * (floatSizeIndex - 1));
        ViewGroup bar = (ViewGroup) floatView;
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup button = (ViewGroup) bar.getChildAt(i);
            ViewGroup.LayoutParams params = button.getChildAt(0).getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            button.getChildAt(0).setLayoutParams(params);
            ((TextView) button.getChildAt(1)).setTextSize(12 + 2 * (floatSizeIndex - 1));
        }
    }

    public void collectTitleViews() {
        // Cleared first so that a rebuilt toolbar leaves no stale titles; floatView must be set
        // before this runs.
        titleViews.clear();
        ViewGroup bar = (ViewGroup) floatView;
        for (int i = 0; i < bar.getChildCount(); i++) {
            titleViews.add(((ViewGroup) bar.getChildAt(i)).getChildAt(1));
        }
    }

    public void updateTitleVisibility() {
        for (View title : titleViews) {
            // GONE rather than INVISIBLE, so hidden titles give up their space and the buttons
            // shrink.
            title.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        }
    }

    public View createFloatLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(getColor(R.color.primary));
        label.setBackground(background);
        label.setAlpha(0.8f);
        sizeLabel(label);
        return label;
    }

    private void sizeLabel(View label) {
        // Index 0, 1 or 2 gives 32, 40 or 48 dp; width and height are equal, so the oval
        // background draws a circle.
        int size = DensityUtil.dpToPx(this, 40 + 8 * (labelSizeIndex - 1));
        ((TextView) label).setWidth(size);
        ((TextView) label).setHeight(size);
    }

    public void measureActionView(View view) {
        // UNSPECIFIED lets the label report the exact size set by sizeLabel without a parent
        // layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Overwrites the shared size, so the last label measured sets it for all.
        actionWidth = view.getMeasuredWidth();
        actionHeight = view.getMeasuredHeight();
    }

    // x/y are screen pixels from the top-left corner.
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        // Accessibility overlays need no separate draw-over-apps permission. Not focusable keeps
        // keys and the keyboard with the app underneath, and no-limits lets labels sit partly off
        // screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    public static WindowManager.LayoutParams createFullScreenLayoutParams() {
        WindowManager.LayoutParams params = createOverlayLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Not touchable, so a full-screen line window draws over everything but lets every touch
        // through.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        return params;
    }

    // New points appear at the screen centre; a swipe's S and E labels sit either side of it.
    public void addAction(ActionType type) {
        // x and y use the shared size left by the last measure. For example, a 1080x2340 screen
        // with 120 px labels places a point at (480, 1110), and a swipe's S at x 360 and E at x
        // 600.
        int number = nextActionId++;
        int x = (screenWidth - actionWidth) / 2;
        int y = (screenHeight - actionHeight) / 2;
        if (type == ActionType.SWIPE) {
            View startPointView = createFloatLabel("S" + number);
            View endPointView = createFloatLabel("E" + number);
            measureActionView(startPointView);
            WindowManager.LayoutParams startParams = createOverlayLayoutParams();
            startParams.x = x - actionWidth;
            startParams.y = y;
            WindowManager.LayoutParams endParams = createOverlayLayoutParams();
            endParams.x = x + actionWidth;
            endParams.y = y;
            LineView lineView = new LineView(this);
            // A swipe starts with a 500 ms delay, a 500 ms stroke and one repeat.
            FloatPoint point = new FloatPoint(number, startPointView, endPointView, lineView, startParams, endParams, 500, 500, 1);
            startPointView.setOnTouchListener(new DragTouchListener(this, point, true));
            endPointView.setOnTouchListener(new DragTouchListener(this, point, false));
            actions.add(point);
            windowManager.addView(startPointView, startParams);
            windowManager.addView(endPointView, endParams);
            // The line is drawn from both label centres right after its window is added.
            windowManager.addView(lineView, createFullScreenLayoutParams());
            updateLinePosition(point);
        } else {
            View pointView = createFloatLabel(String.valueOf(number));
            measureActionView(pointView);
            WindowManager.LayoutParams params = createOverlayLayoutParams();
            params.x = x;
            params.y = y;
            // Clicks hold 100 ms and other types 1000 ms; all start with a 500 ms delay and one
            // repeat.
            FloatPoint point = new FloatPoint(type, number, pointView, params, 500, type == ActionType.CLICK ? 100 : 1000, 1);
            pointView.setOnTouchListener(new PointTouchListener(this, point));
            actions.add(point);
            windowManager.addView(pointView, params);
        }
    }

    public void updateLinePosition(FloatPoint point) {
        LineView line = (LineView) point.gesture;
        // Line ends are label centres: the top-left corner plus half the shared size.
        line.startX = point.params.x + actionWidth / 2f;
        line.startY = point.params.y + actionHeight / 2f;
        line.endX = point.secondParams.x + actionWidth / 2f;
        line.endY = point.secondParams.y + actionHeight / 2f;
        line.invalidate();
    }

    public void showEditDialog(FloatPoint point) {
        // Any open edit window is removed first, so there is at most one.
        removeDialogViews();
        editView = LayoutInflater.from(this).inflate(R.layout.service_edit_point, null);
        EditText delayField = editView.findViewById(R.id.delay);
        EditText durationField = editView.findViewById(R.id.duration);
        EditText repeatField = editView.findViewById(R.id.repeat);
        delayField.setText(String.valueOf(point.delay));
        durationField.setText(String.valueOf(point.touchDuration));
        repeatField.setText(String.valueOf(point.repeatCount));
        editView.findViewById(R.id.cancel).setOnClickListener(new ActionClickListener(this, 6));
        editView.findViewById(R.id.confirm).setOnClickListener(new PointConfigListener(this, point, delayField, durationField, repeatField));
        // Focusable, like the save dialog, so the fields take keyboard input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(screenWidth - 2 * DensityUtil.dpToPx(this, 36), WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        // Width is the screen width less 36 dp on each side. NOT_TOUCH_MODAL passes touches
        // outside the dialog to the windows below, and WATCH_OUTSIDE_TOUCH still reports them to
        // it.
        params.gravity = Gravity.CENTER;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        windowManager.addView(editView, params);
    }

    public void showToast(String text) {
        // Posted to the main handler, so this can be called from any thread.
        mainHandler.post(new TaskRunnable(this, text, 0));
    }

    public void toggleLoop() {
        if (!looping) {
            startLoop();
            return;
        }
        // looping is cleared before the pending step is removed, so a step that still runs exits
        // at once; labels then take touches again.
        looping = false;
        mainHandler.removeCallbacks(loopStep);
        setLabelsTouchable(true);
        showLoopState();
    }

    public void startLoop() {
        // An empty list shows a toast and never enters the loop.
        if (actions.isEmpty()) {
            showToast("内容为空，请先添加点击操作");
            return;
        }
        looping = true;
        pointIndex = 0;
        // -1 makes the first step wait the first point's delay before any gesture.
        repeatsDone = -1;
        roundsDone = 0;
        // Labels stop taking touches before the first step is posted, so no label catches the
        // first gesture.
        setLabelsTouchable(false);
        showLoopState();
        mainHandler.post(loopStep);
    }

    /**
     * One step of the run, re-posted by itself: wait the point's delay, dispatch its gesture repeat
     * times (each after the previous one's duration), then the next point. After the last point a
     * round ends: repeatCount rounds (0: until stopped), loopDelay apart. Steps are timed, not
     * chained on gesture callbacks.
     */
    public static void runClickLoop(AutoClickAccessibilityService service) {
        // A step left over after a stop ends here.
        if (!service.looping) {
            return;
        }
        // Past the last point, one round is complete.
        if (service.pointIndex >= service.actions.size()) {
            service.pointIndex = 0;
            service.repeatsDone = -1;
            // The short-circuit counts rounds only when repeatCount > 0, so 0 runs until stopped.
            // With repeatCount 3, the third finished round makes roundsDone 3 and stops the loop;
            // earlier rounds wait loopDelay and start again at point 0. An emptied list also stops
            // the loop.
            if (service.actions.isEmpty() || service.repeatCount > 0 && ++service.roundsDone >= service.repeatCount) {
                service.toggleLoop();
            } else {
                service.mainHandler.postDelayed(service.loopStep, service.loopDelay);
            }
            return;
        }
        FloatPoint point = service.actions.get(service.pointIndex);
        // The first visit to a point only waits its delay; nothing is dispatched in that step.
        if (service.repeatsDone < 0) {
            service.repeatsDone = 0;
            service.mainHandler.postDelayed(service.loopStep, point.delay);
        } else if (service.repeatsDone < point.repeatCount) {
            service.repeatsDone++;
            // Gestures go to the label centres.
            Path path = new Path();
            path.moveTo(point.params.x + service.actionWidth / 2f, point.params.y + service.actionHeight / 2f);
            if (point.type == ActionType.SWIPE) {
                path.lineTo(point.secondParams.x + service.actionWidth / 2f, point.secondParams.y + service.actionHeight / 2f);
            }
            // Clamped to at least 1 because a stroke description rejects a duration of zero or
            // less.
            int duration = Math.max(1, point.touchDuration);
            GestureDescription gesture = new GestureDescription.Builder().addStroke(new GestureDescription.StrokeDescription(path, 0, duration)).build();
            // No result callback: the next step follows from timing alone, whether or not the
            // gesture completed.
            service.dispatchGesture(gesture, null, null);
            // The next step comes 50 ms after the stroke ends.
            service.mainHandler.postDelayed(service.loopStep, duration + 50);
        } else {
            // Advances within the same call, so the next point's delay step is posted at once.
            service.pointIndex++;
            service.repeatsDone = -1;
            runClickLoop(service);
        }
    }

    private void showLoopState() {
        // Shows the action a tap would take: pause while running, play when stopped.
        toggleIcon.setImageResource(looping ? R.drawable.ic_pause : R.drawable.ic_play);
        toggleText.setText(looping ? "暂停" : "开始");
    }

    // While running, the labels let touches through, so the gestures reach the app below them.
    private void setLabelsTouchable(boolean touchable) {
        for (FloatPoint point : actions) {
            View[] views = {point.view, point.secondView};
            WindowManager.LayoutParams[] params = {point.params, point.secondParams};
            for (int i = 0; i < 2; i++) {
                if (views[i] != null) {
                    // Only the not-touchable flag changes and the other flags are kept. Taps and
                    // presses have a null secondView, which also skips their null secondParams.
                    params[i].flags = touchable ? params[i].flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE : params[i].flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    // A flag change takes effect only when the window layout is updated.
                    windowManager.updateViewLayout(views[i], params[i]);
                }
            }
        }
    }

    // Stops the run and closes every window, so SHOW_FLOAT_WINDOW starts afresh.
    public void stopAutoClick() {
        // The run is stopped first so that no step runs against labels that have been removed.
        if (looping)
            toggleLoop();
        removeActionViews();
        removeHintViews();
        removeTaskViews();
        removeDialogViews();
        removeWindow(floatView);
        floatView = null;
        active = false;
        locked = false;
        autoHide = true;
        // Numbering and loop settings return to their defaults, so the next session starts at
        // point 1 with endless rounds 1000 ms apart.
        nextActionId = 1;
        lastEventText = null;
        repeatCount = 0;
        loopDelay = 1000;
    }

    public void removeActionViews() {
        for (FloatPoint point : actions) {
            // removeWindow skips nulls, so points without a second label or line pass through.
            removeWindow(point.view);
            removeWindow(point.secondView);
            removeWindow(point.gesture);
        }
        actions.clear();
    }

    public void removeHintViews() {
        removeWindow(hintView);
        removeWindow(hintContainer);
        hintView = null;
    }

    // The save dialog and its overlay are rebuilt on the next save tap.
    public void removeTaskViews() {
        removeWindow(taskView);
        removeWindow(taskOverlay);
        taskView = null;
        taskOverlay = null;
    }

    public void removeDialogViews() {
        removeWindow(editView);
        editView = null;
    }

    private void removeWindow(View view) {
        // A view never added, or already removed, has no parent and is skipped;
        // removeViewImmediate takes the window down before returning.
        if (view != null && view.getParent() != null)
            windowManager.removeViewImmediate(view);
    }
}
