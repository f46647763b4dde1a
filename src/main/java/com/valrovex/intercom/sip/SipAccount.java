package com.valrovex.intercom.sip;

/**
 * SIP accounts registered in the native library.
 */
public class SipAccount {
    public static native void nativeInit();

    /** The native account ID of account on the SIP server serverIp. */
    public static native int nativeGetAccountID(String account, String serverIp);
}
