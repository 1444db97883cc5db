/*
 * Exercises the saved-tasks screen against the "task_preferences" file, where each task is kept as
 * Gson JSON under its own name as the key. store() writes tasks straight into that file, and a
 * broadcast of the task-saved action makes an open screen reload them. Rows are found by position
 * in taskList, which lists the newest lastModified first. Every row click is followed by idle(0)
 * before its results are checked.
 */
package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static com.welrevan.loveclick.Views.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.autoclick.overlay.ActionType;
import app.autoclick.overlay.FloatPoint;

import com.google.gson.Gson;
import com.welrevan.loveclick.activity.SaveActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The saved-tasks screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedTasksTest {
    /**
     * The same file the activity reads. Keys are task names, so a rename has to drop the old key.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("task_preferences", 0);

    private void store(String name, long modified, ClickPoint... points) {
        // The name serves as both the key and a field inside the JSON. lastModified is set by hand
        // so the tests control the sort order.
        AutoClickTask task = new AutoClickTask(name, Arrays.asList(points));
        task.lastModified = modified;
        prefs.edit().putString(name, new Gson().toJson(task)).commit();
    }

    private static SaveActivity open() {
        // Built with no intent, so the activity gets a default one.
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static List<String> names(SaveActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the names in screen order from the rows currently laid out.
        for (int i = 0; i < activity.taskList.getChildCount(); i++) {
            names.add(((TextView) activity.taskList.getChildAt(i).findViewById(R.id.task_name)).getText().toString());
        }
        return names;
    }

    private static void click(SaveActivity activity, int row, int id) {
        activity.taskList.getChildAt(row).findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void listsNewestFirstWithEmptyViewAndReloadsOnSave() {
        SaveActivity activity = open();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(0, activity.taskList.getChildCount());

        // The timestamps are stored out of order; sorting 3000, 2000, 1000 newest first gives B,
        // C, A.
        store("A", 1000);
        store("B", 3000);
        store("C", 2000);
        // These tasks were written after the screen opened, so only the broadcast makes them
        // appear.
        activity.sendBroadcast(new Intent("com.welrevan.loveclick.ACTION_TASK_SAVED"));
        idle(0);
        assertEquals(List.of("B", "C", "A"), names(activity));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void rowDeleteRemovesAtOncePopupDeleteOnlyAfterConfirm() {
        store("A", 1000);
        store("B", 2000);
        SaveActivity activity = open();
        // Row 0 is B because 2000 is newer than 1000. The row's own delete button removes it
        // without asking.
        click(activity, 0, R.id.task_delete);
        assertFalse(prefs.contains("B"));
        assertEquals(List.of("A"), names(activity));

        click(activity, 0, R.id.task_edit);
        // Delete inside the edit popup closes the popup and asks for confirmation instead of
        // deleting.
        activity.findViewById(R.id.edit_task_delete).performClick();
        idle(0);
        assertNull(activity.findViewById(R.id.edit_task_name)); // edit popup closed
        View root = activity.getWindow().getDecorView();
        // Cancelling the confirmation keeps the task stored.
        withText(root, "取消").performClick();
        assertTrue(prefs.contains("A"));

        click(activity, 0, R.id.task_edit);
        activity.findViewById(R.id.edit_task_delete).performClick();
        // Confirming removes the last task, so the empty view shows again.
        withText(root, "确认").performClick();
        idle(0);
        assertFalse(prefs.contains("A"));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void editRenamesAndEmptyNameKeepsTask() {
        store("A", 1000);
        SaveActivity activity = open();
        click(activity, 0, R.id.task_edit);
        TextView name = activity.findViewById(R.id.edit_task_name);
        assertEquals("A", name.getText().toString());
        name.setText("A2");
        ((TextView) activity.findViewById(R.id.edit_task_count)).setText("");
        activity.findViewById(R.id.edit_task_save).performClick();
        idle(0);
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        assertEquals("A", ((AutoClickTask) activity.tasks.get(0)).name);
        assertTrue(prefs.contains("A"));

        click(activity, 0, R.id.task_edit);
        ((TextView) activity.findViewById(R.id.edit_task_name)).setText("A2");
        ((TextView) activity.findViewById(R.id.edit_task_count)).setText("5");
        ((TextView) activity.findViewById(R.id.edit_task_interval)).setText("300");
        activity.findViewById(R.id.edit_task_save).performClick();
        idle(0);
        // A valid save stores the task under the new name, removes the old key, and parses count
        // and interval from the fields.
        assertFalse(prefs.contains("A"));
        AutoClickTask saved = new Gson().fromJson(prefs.getString("A2", null), AutoClickTask.class);
        assertEquals(5, saved.getCount());
        assertEquals(300, saved.getInterval());
        assertEquals(List.of("A2"), names(activity));

        click(activity, 0, R.id.task_edit);
        ((TextView) activity.findViewById(R.id.edit_task_name)).setText("");
        activity.findViewById(R.id.edit_task_save).performClick();
        idle(0);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.contains("A2"));
        assertEquals(List.of("A2"), names(activity));
    }

    @Test
    public void rowTapShowsTheTaskInTheToolbar() {
        // The service is set up first because a row tap shows the task through it.
        AutoClickAccessibilityService svc = Robolectric.setupService(AutoClickAccessibilityService.class);
        // The values read back below are the click point's y of 20 and the swipe end's x of 200.
        store("A", 1000, new ClickPoint(ActionType.CLICK, 1, 10, 20, 0, 100, 1),
                new ClickPoint(2, 30, 40, 200, 300, 0, 500, 1));
        SaveActivity activity = open();
        activity.taskList.getChildAt(0).performClick();
        idle(0);
        // The tap sends the SHOW broadcast with the task as JSON in "task_data".
        assertEquals("A", new Gson().fromJson(lastSent(SHOW).getStringExtra("task_data"), AutoClickTask.class).name);

        // The shadow window manager lists the views added to it, so list membership shows what is
        // on screen.
        List<View> shown = ((ShadowWindowManagerImpl) shadowOf(svc.windowManager)).getViews();
        assertTrue(shown.contains(svc.floatView));
        assertEquals(2, svc.actions.size());
        FloatPoint click = svc.actions.get(0), swipe = svc.actions.get(1);
        // A click point is labelled with its number, and a swipe puts S and E labels on separate
        // start and end views.
        assertEquals("1", ((TextView) click.view).getText().toString());
        assertEquals(20, click.params.y);
        assertEquals("S2", ((TextView) swipe.view).getText().toString());
        assertEquals("E2", ((TextView) swipe.secondView).getText().toString());
        assertEquals(200, swipe.secondParams.x);
        assertTrue(shown.containsAll(List.of(click.view, swipe.view, swipe.secondView)));
    }
}
