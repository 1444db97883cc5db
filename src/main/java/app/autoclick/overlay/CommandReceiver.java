/*
 * Turns broadcasts into calls on one held object, chosen by kind at construction. The target is
 * cast to the service, timer or task list that its kind expects, so a mismatched pair fails with a
 * ClassCastException on the first broadcast. Toolbar commands are wrapped in a ShowOverlayRunnable
 * and posted to the service's main-looper handler. Timer and list commands act on the target
 * directly inside onReceive.
 */
package app.autoclick.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrevan.loveclick.AutoClickAccessibilityService;
import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.activity.SaveActivity;

import java.util.Arrays;

/**
 * Broadcasts for three targets: kind 0 the accessibility service (toolbar commands), kind 1
 * FloatingTimeService (timer settings, each applied alone), kind 2 SaveActivity (task saved).
 */
public final class CommandReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; any value other than 0 or 1 takes the task-list branch.
     */
    public final int kind;
    public final Object target;

    public CommandReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (kind) {
            case 0:
                // SHOW_FLOAT_WINDOW shows the toolbar (mode 0); UPDATE_FLOAT_SETTINGS only restyles it.
                int mode = "com.welrevan.loveclick.SHOW_FLOAT_WINDOW".equals(action) ? 0 : 1;
                ((AutoClickAccessibilityService) target).mainHandler.post(new ShowOverlayRunnable(this, intent, mode));
                break;
            case 1:
                FloatingTimeService timer = (FloatingTimeService) target;
                switch (action) {
                    case "com.welrevan.loveclick.SET_ALPHA":
                        timer.applyAlpha(intent.getStringExtra("setalpha"));
                        break;
                    case "com.welrevan.loveclick.SET_SIZE":
                        // A label maps to its position in sizeLabels; a label not in that array
                        // gives -1.
                        timer.applySize(Arrays.asList(FloatingTimeService.sizeLabels).indexOf(intent.getStringExtra("setsize")));
                        break;
                    case "com.welrevan.loveclick.CHANGE_SKIN":
                        // An intent without skin_res_id passes 0.
                        timer.applySkin(intent.getIntExtra("skin_res_id", 0));
                        break;
                    case "com.welrevan.loveclick.SET_MILLIS_PRECISION":
                        // The level is stored before updateTextSize and updateTime run, so both
                        // read the new level; an unknown label gives -1.
                        timer.precisionLevel = Arrays.asList(FloatingTimeService.precisionLabels).indexOf(intent.getStringExtra("setmillisprecision"));
                        timer.updateTextSize();
                        timer.updateTime();
                        break;
                    case "com.welrevan.loveclick.START_COUNTDOWN":
                        timer.startCountdown(intent);
                        break;
                }
                break;
            default:
                ((SaveActivity) target).loadTasks();
                break;
        }
    }
}
