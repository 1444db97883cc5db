package ui.notifications;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The MutableLiveData built in the constructor is not stored after setValue is called.
 */
public class NotificationsFragmentLogger
extends ViewModel {
    public NotificationsFragmentLogger() {
        new MutableLiveData().setValue("This is notifications fragment");
    }
}
