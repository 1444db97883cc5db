// Stand-in for androidx.recyclerview.widget.LinearLayoutManager; X0 is setOrientation.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    public int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void X0(int orientation) {
        this.orientation = orientation;
    }
}
