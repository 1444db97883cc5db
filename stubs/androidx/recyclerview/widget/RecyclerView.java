// Stand-in for androidx.recyclerview.widget.RecyclerView: makes and binds one holder per item
// (no recycling or scrolling), in rows of spanCount for a GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public LayoutManager layoutManager;
    public Adapter adapter;
    public boolean dirty;

    public static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter {
        public RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            // Rebuilds at once, where androidx waits for the next layout pass.
            if (recyclerView != null) recyclerView.populate();
        }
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

    public void setAdapter(Adapter adapter) {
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
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            if (spans == 1) {
                addView(holder.itemView);
                continue;
            }
            // Items go into horizontal LinearLayout rows, not straight into the RecyclerView as in
            // androidx; 5 items at 2 spans give rows of 2, 2 and 1, each cell half wide.
            if (i % spans == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
