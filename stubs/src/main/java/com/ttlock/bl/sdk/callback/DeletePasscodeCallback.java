// Stand-in for the TTLock Bluetooth lock SDK (com.ttlock.bl.sdk), which no registry here serves.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

public interface DeletePasscodeCallback {
    void onDeletePasscodeSuccess();

    void onFail(LockError error);
}
