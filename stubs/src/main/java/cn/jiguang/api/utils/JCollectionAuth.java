// Stand-in for JCore's data-collection consent (cn.jiguang.api), which no registry serves. It
// keeps the consent and auto-wakeup settings it is given; this stand-in collects nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;
    private static boolean autoWakeup = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
