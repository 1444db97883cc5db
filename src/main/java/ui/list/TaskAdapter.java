/*
 * Lists saved AutoClickTask entries, showing each task's name and last-modified time. Binding tags
 * the row, edit and delete views with the row position. It gives each view its own
 * TaskClickListener with an action code, which later reads that tag back. tasks must be set before
 * the RecyclerView asks for a count, while taskHost may stay null.
 */
package ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.ActivityRef;

import com.welrevan.loveclick.AutoClickTask;
import com.welrevan.loveclick.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class TaskAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null before use, because getItemCount reads its size without a check.
     */
    public ArrayList<AutoClickTask> tasks;
    /**
     * Receives delete, edit and row actions from TaskClickListener. While it is null, those clicks
     * do nothing.
     */
    public ActivityRef taskHost;

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
        AutoClickTask autoClickTask = this.tasks.get(position);
        taskViewHolder.nameView.setText(autoClickTask.name);
        // lastModified is read as milliseconds since the epoch and shown in the device's default
        // zone; for example, 0 prints 1970/01/01 00:00:00 in a UTC zone. A new formatter is made
        // on each bind.
        taskViewHolder.timeView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(autoClickTask.lastModified)));
        // The tags hold the position at bind time. If the list changes, it must be re-notified
        // before the next click, or the tag points at the wrong task.
        taskViewHolder.editView.setTag(Integer.valueOf(position));
        taskViewHolder.deleteView.setTag(Integer.valueOf(position));
        // Action 0 deletes and 1 edits; 2, a tap on the row, loads the task.
        taskViewHolder.deleteView.setOnClickListener(new TaskClickListener(this, 0));
        taskViewHolder.editView.setOnClickListener(new TaskClickListener(this, 1));
        taskViewHolder.itemView.setTag(Integer.valueOf(position));
        taskViewHolder.itemView.setOnClickListener(new TaskClickListener(this, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params, while leaving
        // RecyclerView to attach the row.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_task_item, viewGroup, false);
        TaskViewHolder taskViewHolder = new TaskViewHolder(inflate);
        taskViewHolder.nameView = (TextView) inflate.findViewById(R.id.task_name);
        taskViewHolder.timeView = (TextView) inflate.findViewById(R.id.task_time);
        taskViewHolder.editView = (TextView) inflate.findViewById(R.id.task_edit);
        taskViewHolder.deleteView = (TextView) inflate.findViewById(R.id.task_delete);
        return taskViewHolder;
    }
}
