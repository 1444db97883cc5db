/*
 * Notifications tab's view model; it holds no fields, and its public no-argument constructor lets
 * ModelProvider.get build it by reflection.
 */
package ui.notifications;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The MutableLiveData built in the constructor is not stored after setValue is called.
 */
public class NotificationsViewModel
extends ViewModel {
    public NotificationsViewModel() {
        new MutableLiveData().setValue("This is notifications fragment");
    }
}
