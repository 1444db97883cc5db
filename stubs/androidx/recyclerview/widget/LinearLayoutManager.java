// Stand-in for androidx.recyclerview.widget.LinearLayoutManager.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    public int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
