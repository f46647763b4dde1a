// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves. The app only uses
// its lookup of the Activity that hosts a view.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class XXPermissions {
    /** The Activity whose context the view runs in, through any context wrappers; null if none. */
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
