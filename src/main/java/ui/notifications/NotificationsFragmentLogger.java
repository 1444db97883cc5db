package ui.notifications;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.z_2;

/**
 * The z_2 built in the constructor is not stored after f is called.
 */
public class NotificationsFragmentLogger
extends Q_2 {
    public NotificationsFragmentLogger() {
        new z_2().f("This is notifications fragment");
    }
}
