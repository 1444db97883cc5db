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
                int precision = Arrays.asList(FloatingTimeService.precisionLabels).indexOf(fragment.precisionValue);
                String time = new SimpleDateFormat(precision == 0 ? "HH:mm:ss" : "HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
                fragment.statusText.setText(precision == 1 || precision == 2 ? time.substring(0, 9 + precision) : time);
                fragment.timeHandler.postDelayed(this, 100);
                return;
            }
        }
    }
}
