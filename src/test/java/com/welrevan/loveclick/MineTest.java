/*
 * Checks the third tab of the main screen, reached through LaunchTest.toMain() and a tab click,
 * and the feedback screen it opens. mine() sets the static main field and row() reads it, so
 * mine() must run first in each test. Each row() call clicks a list row by position and consumes
 * one started intent from the main activity's shadow.
 */
package com.welrevan.loveclick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welrevan.loveclick.activity.FeedbackActivity;
import com.welrevan.loveclick.activity.MainActivity;
import com.welrevan.loveclick.ui.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Static because the static row() needs the activity that mine() built; each test overwrites
     * it.
     */
    static MainActivity main;

    static NotificationsFragment mine() {
        main = LaunchTest.toMain();
        main.findViewById(R.id.tab_mine).performClick();
        // The tab click swaps the shown fragment, which the activity exposes in its fragment
        // field.
        return (NotificationsFragment) main.fragment;
    }

    static Intent row(NotificationsFragment mine, int i) {
        // getChildAt counts only rows that are laid out, so these indexes assume all three rows
        // are on screen.
        mine.recyclerView.getChildAt(i).findViewById(R.id.layout_clickable).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void versionLabelTitleToastAndRows() {
        NotificationsFragment mine = mine();
        assertEquals("V1.0.0.1", ((TextView) main.findViewById(R.id.mine_version_text)).getText().toString());
        // Tapping the title repeats the version label as a toast.
        mine.titleView.performClick();
        assertEquals("V1.0.0.1", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 1 open the bundled web pages with a URL and a title extra; row 2 opens the
        // feedback screen.
        Intent page = row(mine, 0);
        assertEquals("file:///android_asset/agreement.html", page.getStringExtra("navUrl"));
        assertEquals("用户协议", page.getStringExtra("navTitle"));
        page = row(mine, 1);
        assertEquals("file:///android_asset/privacy.html", page.getStringExtra("navUrl"));
        assertEquals("隐私政策", page.getStringExtra("navTitle"));
        assertEquals(FeedbackActivity.class.getName(), row(mine, 2).getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsContentThenSendsThroughChooser() {
        Intent open = row(mine(), 2);
        // The same intent builds two feedback screens, one to check back and one to check sending.
        FeedbackActivity back = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        back.backButton.performClick();
        assertTrue(back.isFinishing());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        // With empty content the send is refused: a toast appears, nothing is started and the
        // screen stays open.
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        feedback.contentEdit.setText("点击不准");
        ((EditText) feedback.findViewById(R.id.feedback_contact_edit)).setText("a@b.c");
        feedback.findViewById(R.id.feedback_btn).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the failure message, so a failed check shows what was sent.
        assertTrue(body, body.contains("点击不准") && body.contains("a@b.c"));
        assertTrue(feedback.isFinishing());
    }
}
