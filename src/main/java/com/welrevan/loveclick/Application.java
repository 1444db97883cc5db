/*
 * Keeps static and instance references to the running application and sets the statistics
 * authorization state at startup. StatService is first marked unauthorized, then authorized with
 * auto tracing only if the share_data preference showAgreement equals "1", ignoring case.
 */
package com.welrevan.loveclick;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mobstat.StatService;

public class Application extends android.app.Application {

    public static Application instance;
    public Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        instance = this;

        // 初始化统计
        StatService.setAuthorizedState(this, false);
        SharedPreferences preferences = app.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        if (preferences.getString("showAgreement", "").equalsIgnoreCase("1")) {

            // Errors from enabling statistics are swallowed so startup continues.
            try {
                StatService.setAuthorizedState(app, true);
                StatService.autoTrace(app, true, false);
            } catch (Exception ignore) {

            }
        }

    }
}
