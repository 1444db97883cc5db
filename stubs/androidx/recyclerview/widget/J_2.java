// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter (shrunk name J_2): a() is
// getItemCount, c() getItemViewType, f() onBindViewHolder, h() onCreateViewHolder, d()
// notifyDataSetChanged.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public abstract class J_2 {
    public RecyclerView recyclerView;

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void f(l0_2 holder, int position);

    public abstract l0_2 h(ViewGroup parent, int viewType);

    public final void d() {
        if (recyclerView != null) recyclerView.populate();
    }
}
