// Stand-in for AMap 3D map SDK's initialiser (com.amap.api.maps; the served jar's engine needs native code).
// It keeps the privacy consent it is given and the application context, which marker images
// from resources are decoded with, and hands the consent on to the served location and search SDKs,
// which the map SDK's consent covers. The stand-in collects and sends nothing.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static Context context;
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    static void setContext(Context c) {
        if (context == null && c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    /** The application context given to the map SDK, or null before any. */
    public static Context getContext() {
        return context;
    }

    public static void updatePrivacyShow(Context c, boolean isContains, boolean isShow) {
        setContext(c);
        privacyContained = isContains;
        privacyShown = isShow;
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(c, isContains, isShow);
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(c, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context c, boolean isAgree) {
        setContext(c);
        privacyAgreed = isAgree;
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(c, isAgree);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(c, isAgree);
    }
}
