package com.valrovex.intercom;

/**
 * Doctor and nurse information of the native library; ValrovexIntercom binds its fields at start.
 */
public class DoctorNurseInfo {
    public static native void nativeInit();
}
