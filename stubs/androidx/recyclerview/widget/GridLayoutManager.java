// Stand-in for androidx.recyclerview.widget.GridLayoutManager: vertical rows of spanCount items.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }
}
