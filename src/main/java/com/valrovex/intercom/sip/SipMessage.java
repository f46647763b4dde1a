package com.valrovex.intercom.sip;

/**
 * A SIP MESSAGE received by the native library, handed to BaseSipManager.onReceiveSipMessage.
 */
public class SipMessage {
    protected String body;

    public String getBody() {
        return body;
    }

    public static native void nativeInit();
}
