// Stand-in for JCore (cn.jiguang.api), JPush's base service, which no registry serves. It only
// keeps whether waking other apps is allowed; this stand-in wakes nothing.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static boolean wakeEnable = true;

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }
}
