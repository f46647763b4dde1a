package com.valrovex.intercom;

/**
 * What the far end of a connected call offers; filled by the native library, then per call by
 * BaseTalkManager.
 */
public class RemoteProperty {
    public boolean hasDisplay;
    public boolean hasCamera;
    public boolean autoOpenCamera;
    public int cameraNum;
    public String ipCameraParam;
    public int rmtVideoType;

    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public static native void nativeGetRemoteProperty(RemoteProperty property);
}
