// Stand-in for androidx.lifecycle.ViewModel (shrunk name Q_2).
package androidx.lifecycle;

public class Q_2 {
}
