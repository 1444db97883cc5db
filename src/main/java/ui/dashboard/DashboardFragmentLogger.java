package ui.dashboard;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.z_2;

/**
 * The z_2 built in the constructor is not stored after f is called.
 */
public class DashboardFragmentLogger
extends Q_2 {
    public DashboardFragmentLogger() {
        new z_2().f("This is dashboard fragment");
    }
}
