package com.valrovex.intercom;

/**
 * The patient at a slave (bed) terminal, as the native library reports it.
 */
public class PatientInfo {
    public int childNum;

    public static native void nativeInit();

    @Override
    public String toString() {
        return "PatientInfo{childNum=" + childNum + '}';
    }
}
