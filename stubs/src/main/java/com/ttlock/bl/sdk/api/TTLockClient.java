// Stand-in for the TTLock Bluetooth lock SDK (com.ttlock.bl.sdk), which no registry here serves.
// A device SDK is not rebuilt: no lock ever answers this client. A scan finds nothing (the
// callers' own timers end it), and every lock operation reports LockError.LOCK_NO_RESPONSE
// through the callback it was given, on the main thread, as the SDK reports asynchronously.
package com.ttlock.bl.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.callback.AddFingerprintCallback;
import com.ttlock.bl.sdk.callback.AddICCardCallback;
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.callback.DeleteFingerprintCallback;
import com.ttlock.bl.sdk.callback.DeleteICCardCallback;
import com.ttlock.bl.sdk.callback.DeletePasscodeCallback;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

public class TTLockClient {
    private static final TTLockClient DEFAULT = new TTLockClient();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TTLockClient getDefault() {
        return DEFAULT;
    }

    public void prepareBTService(Context context) {
    }

    public void startScanLock(ScanLockCallback callback) {
    }

    public void stopScanLock() {
    }

    public void initLock(ExtendedBluetoothDevice device, InitLockCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    public void resetLock(String lockData, String lockMac, ResetLockCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    public void createCustomPasscode(String passcode, long startDate, long endDate, String lockData,
                                     String lockMac, CreateCustomPasscodeCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    public void deletePasscode(String passcode, String lockData, String lockMac, DeletePasscodeCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    public void addICCard(long startDate, long endDate, String lockData, String lockMac, AddICCardCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    public void deleteICCard(String cardNum, String lockData, String lockMac, DeleteICCardCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    public void addFingerprint(long startDate, long endDate, String lockData, String lockMac,
                               AddFingerprintCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    public void deleteFingerprint(String fingerprintNum, String lockData, String lockMac,
                                  DeleteFingerprintCallback callback) {
        noAnswer(() -> callback.onFail(LockError.LOCK_NO_RESPONSE));
    }

    private void noAnswer(Runnable report) {
        handler.post(report);
    }
}
