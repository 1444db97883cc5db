/*
 * Handles the two buttons of the agreement popup shown by the splash screen. Code 0 declines and
 * closes the splash activity. Any other code accepts: it records acceptance in preferences,
 * schedules onward navigation after the splash delay, turns on statistics collection, and then
 * dismisses the popup.
 */
package ui.widget;

import base.ActivityRef;

import app.autoclick.overlay.ApplyMethodHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.welrevan.loveclick.Application;
import com.welrevan.loveclick.activity.SplashActivity;
import com.welrevan.loveclick.view.AgreementPopup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AgreementPopupClickListener
implements View.OnClickListener {
    public final int type;
    public final AgreementPopup popup;

    public AgreementPopupClickListener(AgreementPopup agreementPopup, int type) {
        this.type = type;
        this.popup = agreementPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Without a listener the decline tap does nothing, and this branch never dismisses
                // the popup.
                if (this.popup.okListener != null) {
                    ((SplashActivity)((ActivityRef)this.popup.okListener).activity).finish();
                }
                return;
            }
            default: 
        }
        if (this.popup.okListener != null) {
            SplashActivity splashActivity = (SplashActivity)((ActivityRef)this.popup.okListener).activity;
            SharedPreferences.Editor editor = splashActivity.activity.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
            editor.putString("showAgreement", "1");
            try {
                // A cached reflective method is tried first with no arguments. When it is null or
                // invoking it fails, commit() writes synchronously instead, so the flag is saved
                // either way.
                Method method = ApplyMethodHolder.applyMethod;
                if (method != null) {
                    method.invoke(editor);
                } else {
                    editor.commit();
                }
            }
            catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException exception) {
                editor.commit();
            }
            // Navigation code 3 is posted on the activity's handler to run after splashDelay ms
            // rather than running now.
            splashActivity.handler.postDelayed(new runnables.NavigateRunnable(3, splashActivity), splashActivity.splashDelay);
            Application application = Application.instance;
            // Errors while enabling statistics are swallowed, so the popup still dismisses.
            try {
                StatService.setAuthorizedState(application.app, true);
                StatService.autoTrace(application.app, true, false);
            }
            catch (Exception exception) {}
        }
        this.popup.dismiss();
    }
}
