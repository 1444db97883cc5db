/*
 * Clickable span for the agreement popup text. Code 0 opens the bundled user agreement and any
 * other code opens the bundled privacy policy, each in LocalWebViewActivity with a title from a
 * string resource.
 */
package ui.widget;

import com.welrevan.loveclick.R;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrevan.loveclick.activity.LocalWebViewActivity;
import com.welrevan.loveclick.view.AgreementPopup;

public final class AgreementLinkSpan
extends ClickableSpan {
    public final int type;
    public final AgreementPopup popup;

    public AgreementLinkSpan(AgreementPopup agreementPopup, int type) {
        this.type = type;
        this.popup = agreementPopup;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            default: {
                LocalWebViewActivity.start(this.popup.getContext(), "file:///android_asset/privacy.html", this.popup.getContext().getString(R.string.privacy_policy));
                return;
            }
            // Code 0 falls through to the agreement page.
            case 0: 
        }
        LocalWebViewActivity.start(this.popup.getContext(), "file:///android_asset/agreement.html", this.popup.getContext().getString(R.string.user_agreement));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            default: {
                textPaint.setUnderlineText(false);
                return;
            }
            case 0: 
        }
        textPaint.setUnderlineText(false);
    }
}
