/*
 * Kind 2 is the floating timer's tick: it refreshes the time and re-posts itself on the service's
 * handler every 100 ms, so it runs until it is removed from that handler.
 */
package tasks;

import com.welrevan.loveclick.FloatingTimeService;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                FloatingTimeService service = (FloatingTimeService) target;
                service.updateTime();
                service.handler.postDelayed(this, 100);
                return;
            }
        }
    }
}
