package tasks;

import com.welrevan.loveclick.FloatingTimeService;
import com.welrevan.loveclick.ui.dashboard.DashboardFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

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
                // Same formats as FloatingTimeService.updateTime. onPause/onDestroyView clear
                // timeHandler, which ends the re-posting.
                DashboardFragment fragment = (DashboardFragment) target;
                String pattern;
                switch (Arrays.asList(FloatingTimeService.precisionLabels).indexOf(fragment.precisionValue)) {
                    case 0:
                        pattern = "HH:mm:ss";
                        break;
                    case 1:
                        pattern = "HH:mm:ss.S";
                        break;
                    case 2:
                        pattern = "HH:mm:ss.SS";
                        break;
                    default:
                        pattern = "HH:mm:ss.SSS";
                        break;
                }
                fragment.statusText.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date()));
                fragment.timeHandler.postDelayed(this, 100);
                return;
            }
        }
    }
}
