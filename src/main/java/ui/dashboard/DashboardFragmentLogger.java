package ui.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The MutableLiveData built in the constructor is not stored after setValue is called.
 */
public class DashboardFragmentLogger
extends ViewModel {
    public DashboardFragmentLogger() {
        new MutableLiveData().setValue("This is dashboard fragment");
    }
}
