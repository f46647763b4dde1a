package com.valrovex.intercom.sip;

/**
 * Standard SIP calls of the native intercom library.
 */
public class SipTalk {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public native static int nativeCallWithAccID(String number, int accountId) throws Exception;

    public native static int nativeAnswer(int callId) throws Exception;

    public native static int nativeHangup(int callId) throws Exception;
}
