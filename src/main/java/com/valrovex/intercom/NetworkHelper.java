/*
 * Lets native code bind a socket file descriptor to the Network held in mNetwork, or does nothing
 * while mNetwork is null.
 */
package com.valrovex.intercom;

import android.net.Network;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;

public class NetworkHelper {

    private static final String TAG = "NetworkHelper";
    protected static Network mNetwork;

    static {
        Log.i(TAG, "static initializer: ");
    }

    // Called from native code to bind a socket to the selected network
    private static void bindSocketToNetwork(int sockFd) {
        Network network = mNetwork;
        if (network != null) {
            // ParcelFileDescriptor.fromFd wraps a duplicate of sockFd, so closing it here leaves
            // the native descriptor open. The binding still applies to the same socket.
            try (ParcelFileDescriptor pfd = ParcelFileDescriptor.fromFd(sockFd)) {
                network.bindSocket(pfd.getFileDescriptor());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
