package ui.home;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.z_2;

/**
 * The z_2 built in the constructor is not stored after f is called.
 */
public class HomeFragmentLogger
extends Q_2 {
    public HomeFragmentLogger() {
        new z_2().f("This is home fragment");
    }
}
