/*
 * Holds a task row's name, time, edit and delete text views, which TaskAdapter assigns after
 * inflation.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public TextView deleteView;
    public TextView editView;
    public TextView nameView;
    public TextView timeView;

    public TaskViewHolder(View view) {
        super(view);
    }
}
