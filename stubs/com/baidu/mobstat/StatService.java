// Stand-in for Baidu Mobile Stats (com.baidu.mobstat.StatService): keeps the consent and
// auto-trace flags; it collects and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static boolean authorized;
    public static boolean traceEnabled;

    public static void setAuthorizedState(Context context, boolean authorized) {
        StatService.authorized = authorized;
    }

    public static void autoTrace(Context context, boolean enabled, boolean traceFragments) {
        traceEnabled = enabled;
    }
}
