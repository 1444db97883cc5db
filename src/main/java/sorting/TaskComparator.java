/*
 * Raw Comparator over AutoClickTask with the arguments swapped in Long.compare, so a larger
 * lastModified sorts first (200 before 100); equal times compare as 0.
 */
package sorting;

import com.welrevan.loveclick.AutoClickTask;

import java.util.Comparator;

/**
 * Kind 1 (the only one used) orders AutoClickTask entries by lastModified, newest first.
 */
public final class TaskComparator implements Comparator {
    public final int kind;

    public TaskComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Long.compare(((AutoClickTask) b).lastModified, ((AutoClickTask) a).lastModified);
    }
}
