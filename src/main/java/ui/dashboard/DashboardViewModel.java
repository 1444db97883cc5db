/*
 * Dashboard tab's view model with no fields; its public no-argument constructor is what
 * ModelProvider.get needs to build it.
 */
package ui.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The MutableLiveData built in the constructor is not stored after setValue is called.
 */
public class DashboardViewModel
extends ViewModel {
    public DashboardViewModel() {
        new MutableLiveData().setValue("This is dashboard fragment");
    }
}
