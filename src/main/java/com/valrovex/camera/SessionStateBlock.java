package com.valrovex.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.os.ConditionVariable;
import android.util.Log;

import com.valrovex.codec.CodecException;

/**
 * Turns the asynchronous createCaptureSession callbacks into a blocking getSession, like
 * DeviceStateBlock does for openCamera. Single use.
 */
public class SessionStateBlock extends CameraCaptureSession.StateCallback {
    private static final String TAG = "SessionStateBlock";
    private static final int CONFIGURE_TIME_OUT = 3500;

    private final ConditionVariable mSessionReady = new ConditionVariable();
    private volatile CameraCaptureSession mSession;
    private volatile boolean mTimedOut = false;

    public CameraCaptureSession getSession() throws CodecException {
        if (!mSessionReady.block(CONFIGURE_TIME_OUT)) {
            mTimedOut = true;
            throw new CodecException(-13, "Timed out after " + CONFIGURE_TIME_OUT + " ms while configuring the capture session");
        }
        if (mSession == null) {
            throw new CodecException(-13, "Failed to configure the capture session");
        }
        return mSession;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        Log.v(TAG, "onConfigured");
        if (mTimedOut) {
            session.close();
            return;
        }
        mSession = session;
        mSessionReady.open();
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        Log.v(TAG, "onConfigureFailed");
        mSessionReady.open();
    }
}
