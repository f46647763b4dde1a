package com.valrovex.intercom.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Keeps whether the device has a network; the intercom updates it at start and on every network
 * change, and a subclass hears of each change.
 */
public abstract class BaseStateManager {
    protected boolean mNetworkAvailable = false;

    /** False without a context: the intercom passes none before init. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public void updateNetworkState(Context context) {
        boolean available = isNetworkAvailable(context);
        if (available != mNetworkAvailable) {
            mNetworkAvailable = available;
            onNetworkStateChanged(available);
        }
    }

    protected void onNetworkStateChanged(boolean available) {
    }
}
