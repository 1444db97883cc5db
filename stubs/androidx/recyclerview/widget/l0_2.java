// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder (shrunk name l0_2); a is itemView.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class l0_2 {
    public final View a;

    public l0_2(View itemView) {
        this.a = itemView;
    }
}
