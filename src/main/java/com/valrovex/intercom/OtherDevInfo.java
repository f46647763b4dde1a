package com.valrovex.intercom;

/**
 * Information on other devices of the native library; ValrovexIntercom binds its fields at start.
 */
public class OtherDevInfo {
    public static native void nativeInit();
}
