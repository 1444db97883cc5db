// Stand-in for androidx.recyclerview.widget.RecyclerView: makes and binds one holder per item
// (no recycling or scrolling), in rows of spanCount for a GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public LayoutManager layoutManager;
    public J_2 adapter;
    public boolean dirty;

    public static class LayoutManager {
    }

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        dirty = true;
        requestLayout();
    }

    public void setAdapter(J_2 adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        dirty = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Like the real one, items are created in the layout pass, when the adapter's data is set.
        if (dirty) populate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void populate() {
        dirty = false;
        removeAllViews();
        if (adapter == null) return;
        int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        if (layoutManager instanceof LinearLayoutManager) setOrientation(((LinearLayoutManager) layoutManager).orientation);
        LinearLayout row = null;
        for (int i = 0; i < adapter.a(); i++) {
            l0_2 holder = adapter.h(this, adapter.c(i));
            adapter.f(holder, i);
            if (spans == 1) {
                addView(holder.a);
                continue;
            }
            if (i % spans == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.a, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
