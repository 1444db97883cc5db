/*
 * Keeps an overlay window showing either the current clock or a countdown, styled by skin, size,
 * alpha and millisecond precision. onCreate inflates the view, places it at the position saved in
 * time_preferences, adds it through WindowManager, posts tickTask on handler after 100 ms and
 * registers receiver for five actions. onStartCommand then applies the extras of each start
 * intent. updateTime chooses clock or countdown from displayMode; startCountdown sets mode 1 until
 * updateCountdownText resets it to 0 at zero. instance is set at the end of onCreate and cleared
 * in onDestroy.
 */
package com.welrevan.loveclick;

import base.KeyBuilder;

import compat.ResourceColors;

import listeners.ActionClickListener;
import listeners.ReceiverRegistrar;

import tasks.ActionRunnable;

import app.autoclick.overlay.CommandReceiver;
import app.autoclick.overlay.TimerDragTouchListener;

import ui.widget.DensityUtil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FloatingTimeService extends Service {
    /**
     * Maps the names bg_color_0 to bg_color_8 to timer background drawables; applySkin looks up
     * the name it builds from a skin number.
     */
    public static final HashMap<String, Integer> skinResIds = new HashMap<>();
    public static FloatingTimeService instance;

    static {
        skinResIds.put("bg_color_0", R.drawable.shape_bg_time_0);
        skinResIds.put("bg_color_1", R.drawable.shape_bg_time_1);
        skinResIds.put("bg_color_2", R.drawable.shape_bg_time_2);
        skinResIds.put("bg_color_3", R.drawable.shape_bg_time_3);
        skinResIds.put("bg_color_4", R.drawable.shape_bg_time_4);
        skinResIds.put("bg_color_5", R.drawable.shape_bg_time_5);
        skinResIds.put("bg_color_6", R.drawable.shape_bg_time_6);
        skinResIds.put("bg_color_7", R.drawable.shape_bg_time_7);
        skinResIds.put("bg_color_8", R.drawable.shape_bg_time_8);
    }

    /**
     * Array positions carry meaning: applyAlpha maps index 0, 1 and 2 to alpha 0.5, 0.8 and 1.0,
     * and a label that is not found gives -1.
     */
    public static final String[] alphaLabels = new String[]{
            "半透明", "轻微透明", "不透明"
    };
    /**
     * A matched label's index becomes precisionLevel directly, from 0 to 3 digits after the
     * seconds. An unmatched or missing label sets it to -1, which every formatter and
     * updateTextSize treat like 3.
     */
    public static final String[] precisionLabels = new String[]{
            "无", "1位", "2位", "3位"
    };
    /**
     * The index is passed to applySize as the size level; -1 from an unmatched label falls back to
     * the normal size.
     */
    public static final String[] sizeLabels = new String[]{
            "小", "正常", "大"
    };
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CommandReceiver receiver = new CommandReceiver(1, this);
    public WindowManager windowManager;
    public View floatView;
    public RelativeLayout root;
    public ImageView icon;
    public TextView timeText;
    // 记录当前显示模式，0=当前时间，1=倒计时（默认当前时间）
    public int displayMode = 0;
    /**
     * Absolute end of the countdown on the elapsedRealtime clock, which keeps counting through
     * sleep and is not moved by wall-clock changes.
     */
    public long countdownEndTime = 0;
    public boolean countdownRunning = false;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * service; tickTask is scheduled on it.
     */
    public final Handler handler = new Handler();
    public ActionRunnable tickTask;
    /**
     * 0 is small, 1 normal and 2 large; any other value behaves as 1 in applySize and
     * updateTextSize.
     */
    public int sizeLevel = 1;
    public int precisionLevel = 1; // 默认1位
    public int positionX = 0;
    public int positionY = 100;
    public boolean attached = false;
    /**
     * Last seconds value drawn at precision 0; -1 forces the next countdown frame to write its
     * text.
     */
    public long lastShownSecond = -1;

    /**
     * resId is a skin number, not a resource id.
     */
    public void applySkin(int resId) {
        String drawableName = KeyBuilder.build(resId, "bg_color_");
        int backgroundResId = 0;
        Integer res = skinResIds.get(drawableName);
        if (res != null) {
            backgroundResId = res;
        }
        // Skin 1 is the light swatch and keeps the normal text color and icon. Every other skin
        // gets white text and the light icon.
        if (resId != 1) {
            // 深色模式：文字白字
            timeText.setTextColor(ResourceColors.getColor(this,
                    R.color.white));
            icon.setImageResource(R.drawable.ic_float_icon_light);
        } else {
            // 浅色模式：文字黑字
            timeText.setTextColor(ResourceColors.getColor(this,
                    R.color.text_normal));
            icon.setImageResource(R.drawable.ic_float_icon);
        }
        // A skin with no map entry leaves backgroundResId 0, which removes the root's background.
        root.setBackgroundResource(backgroundResId);
    }

    public void applySize(int level) {
        sizeLevel = level;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();

        int iconSize, width, height;
        // Values are in dp. For example, level 2 gives a 36 dp icon in a 290 x 80 dp window; -1 or
        // any unknown level takes the normal 32 dp icon and 250 x 70 dp window.
        switch (sizeLevel) {
            case 0:
                iconSize = 28;
                width = 210;
                height = 60;
                break;
            case 2:
                iconSize = 36;
                width = 290;
                height = 80;
                break;
            case 1:
            default:
                iconSize = 32;
                width = 250;
                height = 70;
                break;
        }

        // 设置文本大小
        updateTextSize();

        // 设置图标大小
        iconParams.width = DensityUtil.dpToPx(this, iconSize);
        iconParams.height = DensityUtil.dpToPx(this, iconSize);
        icon.setLayoutParams(iconParams);

        // 设置浮窗大小
        params.width = DensityUtil.dpToPx(this, width);
        params.height = DensityUtil.dpToPx(this, height);
        // updateViewLayout needs floatView to be already added to windowManager, so this works
        // only after onCreate and before onDestroy.
        windowManager.updateViewLayout(floatView, params);
    }

    // 使用毫秒设置倒计时
    public void startCountdown(long millis) {
        // Example: millis 90500 first shows 01:30.5 at precision 1, because 90500 ms is 90 s (1
        // min 30 s) plus 500 ms, and 500 / 100 gives the single digit 5.
        countdownEndTime = SystemClock.elapsedRealtime() + millis;
        countdownRunning = true;
        displayMode = 1;
        lastShownSecond = -1;
        updateCountdownText();
    }

    public void updateCountdownText() {
        long elapsed = SystemClock.elapsedRealtime();
        long diffMs = countdownEndTime - elapsed;

        // At zero or below the countdown ends: zeros are shown with the current precision's digits
        // and displayMode returns to 0, so the next updateTime shows the clock.
        if (diffMs <= 0) {
            countdownRunning = false;
            switch (precisionLevel) {
                case 0:
                    timeText.setText("00:00");
                    break;
                case 1:
                    timeText.setText("00:00.0");
                    break;
                case 2:
                    timeText.setText("00:00.00");
                    break;
                case 3:
                    timeText.setText("00:00.000");
                    break;
                default:
                    timeText.setText("00:00.000");
                    break;
            }
            displayMode = 0;
            return;
        }

        // Example: diffMs 125678 gives 125 s and 678 ms, that is 2 min 5 s, so precision 2 shows
        // 02:05.67. Minutes are not capped: 6000000 ms at precision 0 shows 100:00.
        long totalSeconds = diffMs / 1000;
        long remainderMs = diffMs % 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        // 根据精度级别格式化显示
        switch (precisionLevel) {
            case 0: // 无毫秒
                // Only the seconds field is compared, which skips setText calls between
                // whole-second changes.
                if (lastShownSecond != seconds) {
                    timeText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
                    lastShownSecond = seconds;
                }
                break;
            case 1: // 1位毫秒
                // Tenths and hundredths are truncated, not rounded: 678 ms shows .6 or .67.
                timeText.setText(String.format(Locale.getDefault(), "%02d:%02d.%01d",
                        minutes, seconds, remainderMs / 100));
                break;
            case 2: // 2位毫秒
                timeText.setText(String.format(Locale.getDefault(), "%02d:%02d.%02d",
                        minutes, seconds, remainderMs / 10));
                break;
            case 3: // 3位毫秒
            default:
                timeText.setText(String.format(Locale.getDefault(), "%02d:%02d.%03d",
                        minutes, seconds, remainderMs));
                break;
        }
    }

    /**
     * The current time at a precision level; the dashboard preview shows the same text.
     */
    public static String clockText(int precisionLevel) {
        // Level 0 shows whole seconds, 3 and unknown levels all milliseconds. S counts whole
        // milliseconds, so 1位 and 2位 keep only their first digits of it.
        String time = new SimpleDateFormat(precisionLevel == 0 ? "HH:mm:ss" : "HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        // Example: at 14:05:09.123, level 2 formats 14:05:09.123 and keeps the first 11
        // characters, 14:05:09.12.
        return precisionLevel == 1 || precisionLevel == 2 ? time.substring(0, 9 + precisionLevel) : time;
    }

    /**
     * Mode 0 draws the clock; mode 1 recalculates the countdown, which switches itself back to
     * mode 0 when it reaches zero.
     */
    public void updateTime() {
        if (displayMode == 0) {
            // 当前时间模式
            timeText.setText(clockText(precisionLevel));
        } else if (displayMode == 1 && countdownRunning) {
            updateCountdownText();
        }
    }

    public void updateTextSize() {
        int baseSize;
        switch (sizeLevel) {
            case 0:
                baseSize = 18;
                break;
            case 2:
                baseSize = 26;
                break;
            case 1:
            default:
                baseSize = 22;
                break;
        }

        // 根据精度调整字体大小
        int sizeAdjustment = 0;

        // Fewer digits get larger text: at normal size, precision 0 gives 28 sp and precision 3
        // gives 22 sp; -1 adds nothing, like 3.
        switch (precisionLevel) {
            case 0:
                sizeAdjustment = 6;
                break;
            case 1:
                sizeAdjustment = 4;
                break;
            case 2:
                sizeAdjustment = 2;
                break;
            case 3:
                sizeAdjustment = 0;
                break;
        }

        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSize + sizeAdjustment);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only by start intents and its
        // registered receiver.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 1. 创建 View
        floatView = LayoutInflater.from(this).inflate(R.layout.layout_time_window, null);
        root = floatView.findViewById(R.id.root);
        icon = floatView.findViewById(R.id.icon);
        timeText = floatView.findViewById(R.id.timeText);
        attached = true;

        // 2. 窗口参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                DensityUtil.dpToPx(this, 250),
                DensityUtil.dpToPx(this, 70),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // TOP | START makes params.x and params.y offsets from the top-left corner, which is how
        // the saved time_x and time_y are applied; with nothing saved, x is 0 and y is 20 dp.
        params.gravity = Gravity.TOP | Gravity.START;

        // 从 SharedPreferences 恢复坐标
        SharedPreferences prefs = getSharedPreferences("time_preferences", MODE_PRIVATE);
        int defaultY = DensityUtil.dpToPx(this, 20);
        positionX = prefs.getInt("time_x", 0);
        positionY = prefs.getInt("time_y", defaultY);
        params.x = positionX;
        params.y = positionY;

        // 5. 加入窗口
        windowManager.addView(floatView, params);

        // 6. 启动刷新
        if (tickTask == null) {
            // tickTask is created once and reused, so handler.removeCallbacks in onDestroy cancels
            // the same object that was posted.
            tickTask = new ActionRunnable(2, this);
        }
        // The first tick runs 100 ms after creation, while updateTime below draws the text at
        // once.
        handler.postDelayed(tickTask, 100);

        updateTime();

        updateTextSize();

        icon.setOnClickListener(new ActionClickListener(3, this));

        // Read back from floatView after addView, so the drag listener receives the params the
        // window was added with.
        WindowManager.LayoutParams dragParams =
                (WindowManager.LayoutParams) floatView.getLayoutParams();
        floatView.setOnTouchListener(new TimerDragTouchListener(this, dragParams));

        // 注动态册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welrevan.loveclick.SET_ALPHA");
        filter.addAction("com.welrevan.loveclick.SET_SIZE");
        filter.addAction("com.welrevan.loveclick.CHANGE_SKIN");
        filter.addAction("com.welrevan.loveclick.START_COUNTDOWN");
        filter.addAction("com.welrevan.loveclick.SET_MILLIS_PRECISION");

        int exported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Context.RECEIVER_NOT_EXPORTED : 0;
        try {
            // API 26 and up register through ReceiverRegistrar, and older versions call
            // registerReceiver directly. A failure is printed and the service keeps running
            // without its receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverRegistrar.register(this, receiver, filter);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ReceiverRegistrar.register(this, receiver, filter);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // instance is published only after setup finishes, once the views are added and the first
        // tick is posted.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(receiver);

        // Cancels any tickTask still queued on handler.
        handler.removeCallbacks(tickTask);
        if (floatView != null && windowManager != null) {
            try {
                // removeViewImmediate detaches the window synchronously; an
                // IllegalArgumentException, thrown when the view is not attached, is printed and
                // ignored.
                windowManager.removeViewImmediate(floatView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            floatView = null;
        }

        attached = false;
        stopSelf();

        instance = null;
    }

    // Starts the countdown an intent carries, if any (the start intent or START_COUNTDOWN).
    public void startCountdown(Intent intent) {
        // 优先处理毫秒级倒计时
        long millis = intent.getLongExtra("countdown_milliseconds", -1);
        // Milliseconds win when positive; otherwise seconds are multiplied by 1000, so 45 becomes
        // 45000. If neither extra is positive, a running countdown is left as it is.
        if (millis > 0) {
            startCountdown(millis);
        } else {
            // 秒级倒计时
            long sec = intent.getLongExtra("countdown_seconds", 0);
            if (sec > 0) {
                startCountdown(sec * 1000); // 转换为毫秒
            }
        }
    }

    public void applyAlpha(String alphaValue) {
        int alphaPosition = Arrays.asList(alphaLabels).indexOf(alphaValue);
        float alpha;
        // -1 from an unknown or null label goes to default, which shares case 1's alpha of 0.8.
        switch (alphaPosition) {
            case 0:
                alpha = 0.5f;
                break;
            default:
            case 1:
                alpha = 0.8f;
                break;
            case 2:
                alpha = 1.0f;
                break;
        }
        floatView.setAlpha(alpha);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a START_STICKY restart; the current settings then stay as they
        // are.
        if (intent != null) {
            // 1. 处理倒计时
            startCountdown(intent);

            // 2. 处理皮肤
            int skinValue = intent.getIntExtra("skin_res_id", 0);
            applySkin(skinValue);

            // 3. 处理大小
            String sizeValue = intent.getStringExtra("setsize");
            // Each non-null intent reapplies size, alpha and precision. A missing setsize yields
            // -1 and the normal size, a missing setalpha gives alpha 0.8, and a missing
            // setmillisprecision gives -1, which shows three digits.
            int sizePosition = Arrays.asList(sizeLabels).indexOf(sizeValue);
            applySize(sizePosition);

            // 4. 处理透明度
            applyAlpha(intent.getStringExtra("setalpha"));

            // 5. 处理精度
            String precisionValue = intent.getStringExtra("setmillisprecision");
            precisionLevel = Arrays.asList(precisionLabels).indexOf(precisionValue);
            // Text size depends on precision, so it is recalculated after precisionLevel changes;
            // the earlier applySize call used the old level.
            updateTextSize();
            updateTime();
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent.
        return START_STICKY;
    }
}
