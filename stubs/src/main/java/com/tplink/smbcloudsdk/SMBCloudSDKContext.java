// Stand-in for the TP-Link SMB cloud SDK's context (com.tplink.smbcloudsdk), which no registry
// serves; the real SDK signs in to TP-Link's cloud and reaches cameras through it. Here init only
// keeps the application context for the SDK's local storage; no cloud is reached, so no camera is
// ever found.
package com.tplink.smbcloudsdk;

import android.content.Context;

public class SMBCloudSDKContext {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init; throws until init has run. */
    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("SMBCloudSDKContext.init has not run");
        }
        return appContext;
    }
}
