/*
 * Holds the dashboard layout's views: the constructor accepts every view of the layout but keeps
 * only the RecyclerView, so the other arguments cannot be reached after construction.
 */
package common;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// View binding of the dashboard layout; callers read only skinList.
public final class DashboardBinding {
    public final RecyclerView skinList;

    public DashboardBinding(FrameLayout root, TextView alphaText, Button startButton, RelativeLayout alphaRow,
            RelativeLayout precisionRow, RelativeLayout sizeRow, TextView sizeText, TextView label,
            TextView precisionText, RecyclerView skinList, RelativeLayout background, TextView statusText) {
        this.skinList = skinList;
    }
}
