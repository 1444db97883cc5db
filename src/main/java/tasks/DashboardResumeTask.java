/*
 * Kind 4 redraws the dashboard's clock text and re-posts itself every 100 ms on the fragment's
 * timeHandler.
 */
package tasks;

import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

import java.util.Arrays;

public final class DashboardResumeTask implements Runnable {
    public final int kind;
    public final Object target;

    public DashboardResumeTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // The timer's own clock text. onPause/onDestroyView clear timeHandler, which ends
                // the re-posting.
                DashboardFragment fragment = (DashboardFragment) target;
                // The chosen precision label becomes its index in precisionLabels, which clockText
                // takes as its argument; a value not in the list passes -1.
                fragment.statusText.setText(FloatingTimeService.clockText(
                        Arrays.asList(FloatingTimeService.precisionLabels).indexOf(fragment.precisionValue)));
                fragment.timeHandler.postDelayed(this, 100);
                return;
            }
        }
    }
}
