// Stand-in for androidx.lifecycle.MutableLiveData (shrunk name z_2); f is setValue.
package androidx.lifecycle;

public class z_2 {
    public Object value;

    public void f(Object value) {
        this.value = value;
    }
}
