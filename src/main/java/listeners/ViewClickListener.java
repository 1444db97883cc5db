/*
 * One click listener class shared by several screens: kind selects the action, and target is cast
 * to that kind's screen. A kind paired with another screen's object fails with ClassCastException
 * on the click. Each case returns straight away, and an unknown kind does nothing.
 */
package listeners;

import com.welrevan.loveclick.R;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrevan.loveclick.activity.FeedbackActivity;
import com.welrevan.loveclick.activity.LocalWebViewActivity;
import com.welrevan.loveclick.activity.SaveActivity;
import com.welrevan.loveclick.activity.SettingActivity;
import com.welrevan.loveclick.ui.home.HomeFragment;
import com.welrevan.loveclick.ui.notifications.NotificationsFragment;

import common.AccessibilityServiceHelper;

/**
 * 1 feedback submit, 2 web page back, 3 saved tasks back, 4 settings back, 5 home start button,
 * 6 mine title (version toast).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                FeedbackActivity activity = (FeedbackActivity) target;
                // Trimmed first, so input of only spaces counts as empty and only the toast shows.
                String content = activity.contentEdit.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(activity, "\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Plain-text share: the trimmed content, a newline, a fixed label, then the
                // contact field exactly as typed, which may be empty.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, content + "\n\u8054\u7cfb\u65b9\u5f0f\uff1a" + activity.contactEdit.getText());
                // The chooser lets the user pick the sending app; finish runs straight after, so
                // the form closes whether or not anything is sent.
                activity.startActivity(Intent.createChooser(send, "\u610f\u89c1\u53cd\u9988"));
                activity.finish();
                return;
            }
            case 2:
                // The back key's rule: history first, then finish with the slide.
                ((LocalWebViewActivity) target).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return;
            case 3:
                ((SaveActivity) target).finish();
                return;
            case 4:
                ((SettingActivity) target).onBackPressed();
                return;
            case 5: {
                HomeFragment fragment = (HomeFragment) target;
                Context context = fragment.requireContext();
                // With the service on, the button broadcasts the toolbar command; otherwise it
                // takes the accessibility row's path, which HomeTest shows opening the
                // accessibility prompt.
                if (AccessibilityServiceHelper.isAccessibilityEnabled(context)) {
                    context.sendBroadcast(AccessibilityServiceHelper.floatWindowIntent(context));
                } else {
                    fragment.onAccessibilityRowClick();
                }
                return;
            }
            case 6: {
                NotificationsFragment fragment = (NotificationsFragment) target;
                // The toast repeats the text the version view already shows, read at click time.
                TextView versionView = fragment.getView().findViewById(R.id.mine_version_text);
                Toast.makeText(fragment.requireContext(), versionView.getText(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
