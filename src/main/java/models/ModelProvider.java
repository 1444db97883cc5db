/*
 * Each get call creates a new view model through the class's no-argument constructor, so nothing
 * is cached between calls. A reflective failure is rethrown as a RuntimeException naming the
 * class.
 */
package models;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Makes the view model a fragment asks for.
 */
public class ModelProvider {
    public final Fragment owner;

    public ModelProvider(Fragment owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
