package ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.autoclick.overlay.ActionClickListener;
import app.autoclick.overlay.FloatPoint;
import app.autoclick.overlay.SaveClickListener;

import com.welrevan.loveclick.AutoClickAccessibilityService;
import com.welrevan.loveclick.R;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.widget.DensityUtil;

/**
 * Routes touches to one of two handlers chosen by kind: 0 treats target as a TapDebouncer, any
 * other value treats it as the AutoClickAccessibilityService whose floating toolbar is dragged or
 * tapped.
 */
public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        boolean z = false;
        switch (this.kind) {
            case 0:
                TapDebouncer tapDebouncer = (TapDebouncer) obj;
                // Only ACTION_UP (1) is handled here, and false is always returned so other
                // handlers still receive the touch.
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis() - tapDebouncer.lastTapMillis;
                    // A gap outside 0..300 ms counts as a fresh tap. A negative gap, which happens
                    // when the wall clock moves back, is also treated as fresh, so enabled is
                    // false while resetState runs.
                    if (!(currentTimeMillis >= 0 && currentTimeMillis <= 300)) {
                        tapDebouncer.enabled = false;
                    }
                    tapDebouncer.resetState();
                    tapDebouncer.enabled = true;
                    tapDebouncer.lastTapMillis = System.currentTimeMillis();
                    return false;
                }
                return false;
            default:
                AutoClickAccessibilityService autoClickAccessibilityService = (AutoClickAccessibilityService) obj;
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                int action = motionEvent.getAction();
                // Action codes: 0 is ACTION_DOWN, 1 is ACTION_UP, 2 is ACTION_MOVE. Any other
                // action falls through and returns false.
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            return z;
                        }
                        // The delta is measured from the ACTION_DOWN point because lastTouchX/Y
                        // are not updated during moves. Raw screen coordinates are used because
                        // the window itself moves under the finger.
                        float f = rawX - autoClickAccessibilityService.lastTouchX;
                        float f2 = rawY - autoClickAccessibilityService.lastTouchY;
                        // Movement within floatMargin still counts as a tap. Once exceeded, hidden
                        // marks the gesture as a drag, so ACTION_UP will skip the button hit-test.
                        if (((float) Math.sqrt((f2 * f2) + (f * f))) > autoClickAccessibilityService.floatMargin) {
                            autoClickAccessibilityService.hidden = true;
                            int i = autoClickAccessibilityService.screenWidth;
                            int i2 = autoClickAccessibilityService.dragStartY;
                            int i3 = autoClickAccessibilityService.screenHeight - i2;
                            int i4 = autoClickAccessibilityService.moveOffsetX + ((int) f);
                            int i5 = autoClickAccessibilityService.moveOffsetY + ((int) f2);
                            // The window origin is the start offset plus the total delta, clamped
                            // to 0..screenWidth - dragStartY horizontally and 0..screenHeight -
                            // dragStartY vertically. Example: width 1080, dragStartY 200, offset
                            // 950, delta 100 gives 1050, which is clamped to 880. If a bound is
                            // negative, max(0, ...) pins the value to 0.
                            int max = Math.max(0, Math.min(i4, i - i2));
                            int max2 = Math.max(0, Math.min(i5, i3));
                            WindowManager.LayoutParams layoutParams = autoClickAccessibilityService.floatParams;
                            layoutParams.x = max;
                            layoutParams.y = max2;
                            autoClickAccessibilityService.windowManager.updateViewLayout(autoClickAccessibilityService.floatView, layoutParams);
                        }
                    } else {
                        // Children are scanned from last to first so the child drawn on top wins.
                        // View-local x/y are compared with child bounds, which are also in parent
                        // coordinates. Only VISIBLE (0) children can be hit.
                        if (!autoClickAccessibilityService.hidden) {
                            // find the topmost visible child under the touch point
                            int childCount = ((ViewGroup) autoClickAccessibilityService.floatView).getChildCount();
                            View childAt;
                            while (true) {
                                childCount--;
                                if (childCount >= 0) {
                                    childAt = ((ViewGroup) autoClickAccessibilityService.floatView).getChildAt(childCount);
                                    if (childAt.getVisibility() == 0) {
                                        float left = childAt.getLeft();
                                        float top = childAt.getTop();
                                        float right = childAt.getRight();
                                        float bottom = childAt.getBottom();
                                        if (x >= left && x <= right && y >= top && y <= bottom) {
                                            break;
                                        }
                                    }
                                } else {
                                    childAt = null;
                                    break;
                                }
                            }
                            if (childAt != null) {
                                if (childAt.getId() == R.id.icon) {
                                    autoClickAccessibilityService.toggleLoop();
                                } else if (childAt.getId() == R.id.hint) {
                                    // Existing hint windows are removed first so repeated taps
                                    // never add the same view twice.
                                    autoClickAccessibilityService.removeHintViews();
                                    try {
                                        // The dimming container and its taskParams are built once
                                        // and reused, but the container is added to the window
                                        // again on every tap.
                                        if (autoClickAccessibilityService.hintContainer == null) {
                                            autoClickAccessibilityService.hintContainer = new View(autoClickAccessibilityService);
                                            // The overlay type is TYPE_ACCESSIBILITY_OVERLAY from
                                            // API 26 on, otherwise TYPE_SYSTEM_ALERT.
                                            autoClickAccessibilityService.taskParams = new WindowManager.LayoutParams(-1, -1, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 288, -2);
                                            autoClickAccessibilityService.hintContainer.setBackgroundColor(autoClickAccessibilityService.getColor(R.color.primary));
                                            autoClickAccessibilityService.hintContainer.setAlpha(0.6f);
                                            autoClickAccessibilityService.hintContainer.setOnClickListener(new ActionClickListener(autoClickAccessibilityService, 2));
                                        }
                                        autoClickAccessibilityService.windowManager.addView(autoClickAccessibilityService.hintContainer, autoClickAccessibilityService.taskParams);
                                        autoClickAccessibilityService.hintView = LayoutInflater.from(autoClickAccessibilityService).inflate(R.layout.service_clearall, (ViewGroup) null);
                                        autoClickAccessibilityService.hintView.findViewById(R.id.clear).setOnClickListener(new ActionClickListener(autoClickAccessibilityService, 3));
                                        autoClickAccessibilityService.hintView.findViewById(R.id.close).setOnClickListener(new ActionClickListener(autoClickAccessibilityService, 4));
                                        autoClickAccessibilityService.hintView.findViewById(R.id.copy).setOnClickListener(new ActionClickListener(autoClickAccessibilityService, 5));
                                        // The dialog width is the screen width minus 36 dp on each
                                        // side. Example: at 108 px per 36 dp, 1080 - 216 = 864 px.
                                        int dpToPx = autoClickAccessibilityService.screenWidth - (DensityUtil.dpToPx(autoClickAccessibilityService, 36) * 2);
                                        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams(dpToPx, -2, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 8, -3);
                                        // Gravity 17 is CENTER.
                                        layoutParams2.gravity = 17;
                                        layoutParams2.windowAnimations = android.R.style.Animation_Dialog;
                                        autoClickAccessibilityService.windowManager.addView(autoClickAccessibilityService.hintView, layoutParams2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        autoClickAccessibilityService.removeHintViews();
                                    }
                                } else if (childAt.getId() == R.id.hide) {
                                    // z2 holds the old value. Action views become GONE (8) when
                                    // autoHide turns false and VISIBLE when it turns true. The
                                    // label and icon follow the new value, and null views are
                                    // skipped.
                                    boolean z2 = autoClickAccessibilityService.autoHide;
                                    autoClickAccessibilityService.autoHide = !z2;
                                    Iterator<FloatPoint> it = autoClickAccessibilityService.actions.iterator();
                                    while (it.hasNext()) {
                                        FloatPoint next = it.next();
                                        View view2 = next.view;
                                        if (view2 != null) {
                                            view2.setVisibility(z2 ? 8 : 0);
                                        }
                                        View view3 = next.secondView;
                                        if (view3 != null) {
                                            view3.setVisibility(z2 ? 8 : 0);
                                        }
                                        View view4 = next.gesture;
                                        if (view4 != null) {
                                            view4.setVisibility(z2 ? 8 : 0);
                                        }
                                    }
                                    ((TextView) autoClickAccessibilityService.floatView.findViewById(R.id.hide_text)).setText(autoClickAccessibilityService.autoHide ? "隐藏" : "显示");
                                    ((ImageView) autoClickAccessibilityService.floatView.findViewById(R.id.hide_icon)).setImageResource(autoClickAccessibilityService.autoHide ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
                                } else if (childAt.getId() == R.id.save) {
                                    // With no actions, only a toast is shown and no window is
                                    // added.
                                    if (autoClickAccessibilityService.actions.isEmpty()) {
                                        autoClickAccessibilityService.showToast("内容为空，请先添加点击操作");
                                    } else {
                                        autoClickAccessibilityService.removeTaskViews();
                                        // Name, count and delay are filled in and the buttons
                                        // wired only when taskView is built. If taskView is not
                                        // null it is shown again as it is.
                                        if (autoClickAccessibilityService.taskView == null) {
                                            autoClickAccessibilityService.taskView = LayoutInflater.from(autoClickAccessibilityService).inflate(R.layout.service_save, (ViewGroup) null);
                                            EditText editText = (EditText) autoClickAccessibilityService.taskView.findViewById(R.id.name);
                                            Button button = (Button) autoClickAccessibilityService.taskView.findViewById(R.id.cancel);
                                            Button button2 = (Button) autoClickAccessibilityService.taskView.findViewById(R.id.confirm);
                                            EditText editText2 = (EditText) autoClickAccessibilityService.taskView.findViewById(R.id.count);
                                            EditText editText3 = (EditText) autoClickAccessibilityService.taskView.findViewById(R.id.delay);
                                            editText2.setText(String.valueOf(autoClickAccessibilityService.repeatCount));
                                            editText3.setText(String.valueOf(autoClickAccessibilityService.loopDelay));
                                            String defaultName;
                                            // A non-empty lastEventText is used as the name;
                                            // otherwise the first name not yet used as a key in
                                            // task_preferences is chosen.
                                            if (!TextUtils.isEmpty(autoClickAccessibilityService.lastEventText)) {
                                                defaultName = autoClickAccessibilityService.lastEventText;
                                            } else {
                                                // pick the first task name that is not saved yet
                                                SharedPreferences sharedPreferences = autoClickAccessibilityService.getSharedPreferences("task_preferences", Context.MODE_PRIVATE);
                                                String prefix = "自动任务1";
                                                if (!sharedPreferences.contains("自动任务1")) {
                                                    defaultName = "自动任务1";
                                                } else {
                                                    // The regex splits the seed into a prefix and its
                                                    // trailing digits. The loop then counts up from that
                                                    // number, so if the names ending in 1 and 2 are both
                                                    // taken, the result ends in 3. Digits too long for
                                                    // an int restart the count at 0.
                                                    Matcher matcher = Pattern.compile("(.*?)(\\d+)$").matcher("自动任务1");
                                                    int number;
                                                    if (matcher.find()) {
                                                        prefix = matcher.group(1);
                                                        try {
                                                            number = Integer.parseInt(matcher.group(2));
                                                        } catch (NumberFormatException e) {
                                                            number = 0;
                                                        }
                                                    } else {
                                                        number = 0;
                                                    }
                                                    do {
                                                        number++;
                                                        defaultName = prefix + number;
                                                    } while (sharedPreferences.contains(defaultName));
                                                }
                                            }
                                            editText.setText(defaultName);
                                            // The cursor is placed at the end of the suggested
                                            // name.
                                            editText.setSelection(defaultName.length());
                                            button.setOnClickListener(new ActionClickListener(autoClickAccessibilityService, 0));
                                            button2.setOnClickListener(new SaveClickListener(autoClickAccessibilityService, editText, editText2, editText3, 0));
                                        }
                                        // The dimming overlay is added only when it is first
                                        // created, and it is added before the dialog so the dialog
                                        // stacks above it.
                                        if (autoClickAccessibilityService.taskOverlay == null) {
                                            autoClickAccessibilityService.taskOverlay = new View(autoClickAccessibilityService);
                                            WindowManager.LayoutParams layoutParams3 = new WindowManager.LayoutParams(-1, -1, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 256, -2);
                                            autoClickAccessibilityService.taskOverlay.setBackgroundColor(autoClickAccessibilityService.getColor(R.color.primary));
                                            autoClickAccessibilityService.taskOverlay.setAlpha(0.6f);
                                            autoClickAccessibilityService.taskOverlay.setOnClickListener(new ActionClickListener(autoClickAccessibilityService, 1));
                                            autoClickAccessibilityService.windowManager.addView(autoClickAccessibilityService.taskOverlay, layoutParams3);
                                        }
                                        if (autoClickAccessibilityService.windowManager != null && autoClickAccessibilityService.taskView != null) {
                                            int dpToPx2 = autoClickAccessibilityService.screenWidth - (DensityUtil.dpToPx(autoClickAccessibilityService, 36) * 2);
                                            // Flags 262176 are FLAG_WATCH_OUTSIDE_TOUCH plus
                                            // FLAG_NOT_TOUCH_MODAL. FLAG_NOT_FOCUSABLE is left out
                                            // so the EditTexts can take keyboard input.
                                            WindowManager.LayoutParams layoutParams4 = new WindowManager.LayoutParams(dpToPx2, -2, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 262176, -3);
                                            // 21 is SOFT_INPUT_STATE_ALWAYS_VISIBLE plus
                                            // SOFT_INPUT_ADJUST_RESIZE.
                                            layoutParams4.softInputMode = 21;
                                            layoutParams4.gravity = 17;
                                            layoutParams4.windowAnimations = android.R.style.Animation_Dialog;
                                            Log.d("AutoClickAccessibilityService", "add saveTaskDialogView");
                                            autoClickAccessibilityService.windowManager.addView(autoClickAccessibilityService.taskView, layoutParams4);
                                        }
                                    }
                                } else if (childAt.getId() == R.id.stop) {
                                    autoClickAccessibilityService.stopAutoClick();
                                } else if (childAt.getId() == R.id.expand) {
                                    // When locked is true, pendingViews are GONE and the chevron
                                    // and label show the expand state.
                                    boolean z3 = !autoClickAccessibilityService.locked;
                                    autoClickAccessibilityService.locked = z3;
                                    Iterator<View> it2 = autoClickAccessibilityService.pendingViews.iterator();
                                    while (it2.hasNext()) {
                                        it2.next().setVisibility(z3 ? 8 : 0);
                                    }
                                    ((ImageView) autoClickAccessibilityService.floatView.findViewById(R.id.expand_icon)).setImageResource(autoClickAccessibilityService.locked ? R.drawable.ic_feather_chevron_right : R.drawable.ic_feather_chevron_left);
                                    ((TextView) autoClickAccessibilityService.floatView.findViewById(R.id.expand_text)).setText(autoClickAccessibilityService.locked ? "展开" : "折叠");
                                }
                            }
                        }
                        // The drag flag is cleared so the next gesture starts as a tap.
                        autoClickAccessibilityService.hidden = false;
                    }
                } else {
                    // Record the window origin and the raw touch point; ACTION_MOVE measures both
                    // offset and distance from these.
                    WindowManager.LayoutParams layoutParams5 = autoClickAccessibilityService.floatParams;
                    autoClickAccessibilityService.moveOffsetX = layoutParams5.x;
                    autoClickAccessibilityService.moveOffsetY = layoutParams5.y;
                    autoClickAccessibilityService.lastTouchX = rawX;
                    autoClickAccessibilityService.lastTouchY = rawY;
                    autoClickAccessibilityService.hidden = false;
                }
                return true;
        }
    }
}
