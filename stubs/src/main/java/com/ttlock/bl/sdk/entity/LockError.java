// Stand-in for the TTLock Bluetooth lock SDK (com.ttlock.bl.sdk), which no registry here serves.
// The error a lock operation reports; this stand-in knows only "no lock answered".
package com.ttlock.bl.sdk.entity;

public enum LockError {
    LOCK_NO_RESPONSE("no lock answered");

    private final String errorMsg;

    LockError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
