/*
 * Click listener keyed by kind. Kind 4 finishes FeedbackActivity and then sets the transition, so
 * the screen slides out to the right while the one below slides in from the left.
 */
package navigation;

import android.view.View;

import com.welrevan.loveclick.R;
import com.welrevan.loveclick.activity.FeedbackActivity;

public final class BackListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                FeedbackActivity activity = (FeedbackActivity) target;
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }
        }
    }
}
