package common;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// View binding of the dashboard layout.
public final class ActivityRef {
    public final FrameLayout root;
    public final TextView alphaText;
    public final Button startButton;
    public final RelativeLayout alphaRow;
    public final RelativeLayout precisionRow;
    public final RelativeLayout sizeRow;
    public final TextView sizeText;
    public final TextView label;
    public final TextView precisionText;
    public final RecyclerView skinList;
    public final RelativeLayout background;
    public final TextView statusText;

    public ActivityRef(FrameLayout root, TextView alphaText, Button startButton, RelativeLayout alphaRow,
            RelativeLayout precisionRow, RelativeLayout sizeRow, TextView sizeText, TextView label,
            TextView precisionText, RecyclerView skinList, RelativeLayout background, TextView statusText) {
        this.root = root;
        this.alphaText = alphaText;
        this.startButton = startButton;
        this.alphaRow = alphaRow;
        this.precisionRow = precisionRow;
        this.sizeRow = sizeRow;
        this.sizeText = sizeText;
        this.label = label;
        this.precisionText = precisionText;
        this.skinList = skinList;
        this.background = background;
        this.statusText = statusText;
    }
}
