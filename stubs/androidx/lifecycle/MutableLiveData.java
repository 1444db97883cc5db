// Stand-in for androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

public class MutableLiveData {
    public Object value;

    public void setValue(Object value) {
        // Notifies no observers.
        this.value = value;
    }
}
