/*
 * Home tab's view model without fields; ModelProvider.get can build it because its constructor is
 * public and takes no arguments.
 */
package ui.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The MutableLiveData built in the constructor is not stored after setValue is called.
 */
public class HomeViewModel
extends ViewModel {
    public HomeViewModel() {
        new MutableLiveData().setValue("This is home fragment");
    }
}
