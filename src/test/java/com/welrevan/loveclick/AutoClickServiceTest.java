/*
 * Drives AutoClickAccessibilityService through its broadcast commands and overlay windows. Open
 * windows are read from the shadow window manager and dispatched gestures from the shadow service.
 * Each test starts the service and sends the show command, so the toolbar begins as the only
 * window. Toolbar buttons are tapped by coordinates, and point and save dialogs are driven by
 * filling fields and clicking confirm. Time is stepped with idle, which lets the run loop's delays
 * and round gaps be checked by counting gestures at chosen moments.
 */
package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static com.welrevan.loveclick.Views.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.autoclick.overlay.ActionType;
import app.autoclick.overlay.FloatPoint;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The accessibility service's toolbar, points, run loop and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoClickServiceTest {
    /**
     * The service under test; its fields (windowManager, floatView, actions, looping and others)
     * are read directly in assertions.
     */
    private AutoClickAccessibilityService svc;

    @Before
    public void showToolbar() {
        svc = Robolectric.setupService(AutoClickAccessibilityService.class);
        // Every test begins with the toolbar shown by the same command the home screen's start
        // button sends.
        send(new Intent(SHOW));
    }

    private void send(Intent intent) {
        // Sent through the application so the service's registered receiver gets it; idle(0) lets
        // the delivery run before the next step.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle(0);
    }

    private List<View> windows() {
        // Idles first, so windows added or removed by posted work are counted.
        idle(0);
        return ((ShadowWindowManagerImpl) shadowOf(svc.windowManager)).getViews();
    }

    /** Taps a view: toolbar buttons are hit-tested by the toolbar's own touch listener. */
    private void tap(View root, int id) {
        View button = root.findViewById(id);
        // The centre in root's coordinates; getLeft and getTop are relative to the parent, so the
        // button must be laid out directly in root.
        float x = button.getLeft() + button.getWidth() / 2f, y = button.getTop() + button.getHeight() / 2f;
        press(root, x, y);
        idle(0);
    }

    /**
     * In these tests clear adds one label (a click point), close adds three windows that include a
     * swipe's two ends, and copy adds one label whose dialog shows a duration of 1000.
     */
    private void add(int choice) {
        tap(svc.floatView, R.id.hint);
        svc.hintView.findViewById(choice).performClick();
        idle(0);
    }

    private List<GestureDescription> gestures() {
        // Every gesture dispatched so far, in dispatch order.
        return shadowOf(svc).getGesturesDispatched().stream().map(d -> d.description()).toList();
    }

    private static float[] point(GestureDescription gesture, boolean end) {
        float[] a = gesture.getStroke(0).getPath().approximate(0.5f); // (fraction, x, y) triples
        // The start is the first triple and the end the last, with offsets 1 and 2 picking x and
        // y; for a 9-float array the end triple starts at index 6.
        int i = end ? a.length - 3 : 0;
        return new float[]{a[i + 1], a[i + 2]};
    }

    private static float[] centre(View label, WindowManager.LayoutParams window) {
        // A gesture should land on the label's screen centre: the window origin plus half the
        // measured size, so a 40×40 label at (100, 200) gives (120, 220).
        return new float[]{window.x + label.getMeasuredWidth() / 2f, window.y + label.getMeasuredHeight() / 2f};
    }

    private static void fill(View dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void toolbarAddsPointsSavesAndRunsThemForCountAndInterval() {
        assertEquals(Arrays.asList(svc.floatView), windows());
        // Starting with no points shows the empty-list toast and leaves looping off.
        tap(svc.floatView, R.id.icon);
        assertEquals("内容为空，请先添加点击操作", ShadowToast.getTextOfLatestToast());
        assertFalse(svc.looping);

        add(R.id.clear);
        // The toolbar plus the new click label.
        assertEquals(2, windows().size());
        add(R.id.close);
        // The swipe's three windows bring the total to five.
        assertEquals(5, windows().size());
        FloatPoint click = svc.actions.get(0), swipe = svc.actions.get(1);
        assertEquals(ActionType.SWIPE, swipe.type);

        tap(svc.floatView, R.id.save);
        View dialog = svc.taskView;
        assertEquals("自动任务1", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        // A name of only a space is rejected as empty, so the name is trimmed before the check and
        // nothing reaches task_preferences.
        fill(dialog, R.id.name, " ");
        dialog.findViewById(R.id.confirm).performClick();
        idle(0);
        assertEquals("任务名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(svc.getSharedPreferences("task_preferences", 0).getAll().isEmpty());
        fill(dialog, R.id.name, "我的任务");
        // An empty count fails number parsing: a toast appears, the dialog stays open and nothing
        // is stored.
        fill(dialog, R.id.count, "");
        dialog.findViewById(R.id.confirm).performClick();
        idle(0);
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        assertTrue(windows().contains(dialog));
        assertTrue(svc.getSharedPreferences("task_preferences", 0).getAll().isEmpty());
        fill(dialog, R.id.count, "2");
        fill(dialog, R.id.delay, "1000");
        dialog.findViewById(R.id.confirm).performClick();
        // Valid input closes the dialog and stores the task as JSON, keyed by its name.
        assertFalse(windows().contains(dialog));
        AutoClickTask saved = new Gson().fromJson(svc.getSharedPreferences("task_preferences", 0).getString("我的任务", null), AutoClickTask.class);
        assertEquals(2, saved.getCount());
        // Both points survive the round trip with their types, so the swipe is read back as SWIPE.
        assertEquals(2, saved.actions.size());
        assertEquals(ActionType.SWIPE, saved.actions.get(1).type);

        // Each point: its delay (500 ms), then its gesture; rounds 1000 ms apart, 2 rounds.
        tap(svc.floatView, R.id.icon);
        // Starting switches the toggle label to the pause text.
        assertEquals("暂停", svc.toggleText.getText().toString());
        // 1200 ms covers both 500 ms point delays of the first round, so both gestures are out.
        idle(1200);
        List<GestureDescription> done = gestures();
        assertEquals(2, done.size());
        // The click starts at its label's centre and lasts 100 ms; the swipe runs from its first
        // label's centre to its second's.
        assertArrayEquals(centre(click.view, click.params), point(done.get(0), false), 0.5f);
        assertEquals(100, done.get(0).getStroke(0).getDuration());
        assertArrayEquals(centre(swipe.view, swipe.params), point(done.get(1), false), 0.5f);
        assertArrayEquals(centre(swipe.secondView, swipe.secondParams), point(done.get(1), true), 0.5f);
        idle(1800);
        // Three seconds in, the second round has still dispatched nothing.
        assertEquals(2, gestures().size());
        idle(10000);
        // After 13 seconds in all, two rounds give four gestures; the count of 2 then ends the
        // loop on its own and the toggle label returns to the start text.
        assertEquals(4, gestures().size());
        assertFalse(svc.looping);
        assertEquals("开始", svc.toggleText.getText().toString());

        Intent settings = new Intent("com.welrevan.loveclick.UPDATE_FLOAT_SETTINGS").putExtra("float_title_show", false);
        send(settings);
        // float_title_show false hides the toggle label on the toolbar already showing, without
        // reopening it.
        assertEquals(View.GONE, svc.floatView.findViewById(R.id.toggle_text).getVisibility());
    }

    @Test
    public void editingAPointChangesItsGestureAndRunningBlocksLabels() {
        add(R.id.copy);
        View label = svc.actions.get(0).view;
        press(label, 1, 1);
        List<View> open = windows();
        // Pressing a label opens its edit dialog as a third window.
        assertEquals(3, open.size());
        View dialog = open.get(2);
        assertEquals("1000", ((TextView) dialog.findViewById(R.id.duration)).getText().toString());
        int delay = svc.actions.get(0).delay;
        fill(dialog, R.id.delay, "0");
        fill(dialog, R.id.duration, "");
        dialog.findViewById(R.id.confirm).performClick();
        idle(0);
        // A blank duration rejects the whole form: the delay typed as 0 is not applied, and the
        // dialog stays open.
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        assertEquals(delay, svc.actions.get(0).delay);
        assertEquals(3, windows().size());
        fill(dialog, R.id.duration, "300");
        fill(dialog, R.id.repeat, "2");
        dialog.findViewById(R.id.confirm).performClick();
        // Valid values close the dialog, leaving the toolbar and the label.
        assertEquals(2, windows().size());

        tap(svc.floatView, R.id.icon);
        idle(600);
        // Within 600 ms two gestures are out, the second with the edited 300 ms duration.
        assertEquals(2, gestures().size());
        assertEquals(300, gestures().get(1).getStroke(0).getDuration());
        press(label, 1, 1);
        // While the loop runs, pressing a label opens no dialog.
        assertEquals(2, windows().size());
        tap(svc.floatView, R.id.icon);
        idle(5000);
        // A second tap on the icon stops the loop, so five more seconds add no gestures.
        assertEquals(2, gestures().size());
    }

    @Test
    public void loadedTaskShowsItsLabelsAndStopRemovesEveryWindow() {
        // A task made with both ClickPoint constructors, serialized into task_data as the show
        // command carries it.
        AutoClickTask task = new AutoClickTask("载入", Arrays.asList(
                new ClickPoint(ActionType.CLICK, 1, 10, 20, 0, 100, 1),
                new ClickPoint(2, 30, 40, 200, 300, 0, 500, 1)));
        task.setCount(3);
        send(new Intent(SHOW).putExtra("task_data", new Gson().toJson(task)));
        // Loading opens the same five windows as a click plus a swipe added by hand, and the
        // task's count becomes repeatCount.
        assertEquals(5, windows().size());
        assertEquals(3, svc.repeatCount);

        tap(svc.floatView, R.id.icon);
        tap(svc.floatView, R.id.hint);
        tap(svc.floatView, R.id.stop);
        // Stop removes every window and ends the loop, even while running with the add menu open.
        assertTrue(windows().isEmpty());
        assertFalse(svc.looping);
        send(new Intent(SHOW));
        assertEquals(Arrays.asList(svc.floatView), windows());
        // A later show opens only the toolbar with no points, so stop also drops the loaded ones.
        assertTrue(svc.actions.isEmpty());
    }

    @Test
    public void hideCollapseAndDragTheToolbar() {
        add(R.id.clear);
        View label = svc.actions.get(0).view;
        tap(svc.floatView, R.id.hide);
        // Hide sets the labels GONE and relabels its button; a second tap makes them VISIBLE
        // again.
        assertEquals(View.GONE, label.getVisibility());
        assertEquals("显示", ((TextView) svc.floatView.findViewById(R.id.hide_text)).getText().toString());
        tap(svc.floatView, R.id.hide);
        assertEquals(View.VISIBLE, label.getVisibility());

        // Collapse hides the other buttons but not the expand button, which brings them back.
        tap(svc.floatView, R.id.expand);
        assertEquals(View.GONE, svc.floatView.findViewById(R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, svc.floatView.findViewById(R.id.expand).getVisibility());
        idle(20);
        tap(svc.floatView, R.id.expand);
        assertEquals(View.VISIBLE, svc.floatView.findViewById(R.id.icon).getVisibility());

        // A drag that starts on stop moves the toolbar and does not close it.
        idle(20);
        View stop = svc.floatView.findViewById(R.id.stop);
        float x = stop.getLeft() + 5, y = stop.getTop() + 5;
        int left = svc.floatParams.x, top = svc.floatParams.y;
        touch(svc.floatView, MotionEvent.ACTION_DOWN, x, y);
        touch(svc.floatView, MotionEvent.ACTION_MOVE, x + 100, y + 40);
        touch(svc.floatView, MotionEvent.ACTION_UP, x + 100, y + 40);
        // Moving 100 px right and 40 px down shifts the window params by exactly that much, from
        // (x, y) to (x+100, y+40).
        assertEquals(left + 100, svc.floatParams.x);
        assertEquals(top + 40, svc.floatParams.y);
        assertEquals(2, windows().size());
    }
}
