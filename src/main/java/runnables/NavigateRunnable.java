/*
 * Splash step run after a delay (kind 3). It shares resumed and navigated with SplashActivity, so
 * the delay and onResume together decide when MainActivity starts.
 */
package runnables;

import android.content.Intent;

import com.welrevan.loveclick.activity.MainActivity;
import com.welrevan.loveclick.activity.SplashActivity;

/**
 * Kind 3 (SplashActivity): after the splash delay. While the splash is paused it only sets
 * resumed, so the next onResume goes on to MainActivity.
 */
public final class NavigateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NavigateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                SplashActivity activity = (SplashActivity) target;
                if (activity.resumed) {
                    // navigated keeps MainActivity from starting twice if this runs more than
                    // once; finish still runs every time.
                    if (!activity.navigated) {
                        activity.navigated = true;
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                    activity.finish();
                } else {
                    activity.resumed = true;
                }
                return;
            }
        }
    }
}
