/*
 * Turns the asynchronous camera open into a blocking call. The open callbacks record their outcome
 * under mLock and open mDeviceReady. getCameraDevice waits up to OPEN_TIME_OUT for that signal,
 * then returns the opened device or throws CodecException for a disconnection, an error code or an
 * unknown failure. When the wait times out with no reply, mTimedOut makes any late callback close
 * the device itself. hasError records that onError fired, is cleared by onOpened, and is read
 * through isHasError.
 */
package com.valrovex.camera;

import android.hardware.camera2.CameraDevice;
import android.os.ConditionVariable;
import android.util.Log;

import com.valrovex.codec.CodecException;

import java.util.Locale;

public class DeviceStateBlock extends CameraDevice.StateCallback {
    protected static final String TAG = "DeviceStateBlock";
    /**
     * Default open timeout: 3500ms
     */
    private static final int OPEN_TIME_OUT = 3500;
    private final static int ERROR_UNINITIALIZED = -1;

    private final Object mLock = new Object();

    private final ConditionVariable mDeviceReady = new ConditionVariable();  //用于open和disconnect

    private CameraDevice mDevice = null;    //打开成功时不会为null，其它状态不好说
    private boolean mSuccess = false;   //OnOpened为true,其它情况都是false
    private int mError = ERROR_UNINITIALIZED;   //未发生错误时为-1
    private boolean mDisconnected = false;  //注意：调用者未响应前，一直为false
    private boolean mNoReply = true;    //未被调用，一直是true,其它情况都是false
    private boolean mTimedOut = false;      //标记是否因为已经超时，所以在这里需要特殊处理资源

    /**
     * Unlike mError, this flag is reset by a later onOpened.
     */
    private boolean hasError = false;

    /**
     * @see android.hardware.camera2.CameraManager#openCamera(String, CameraDevice.StateCallback, android.os.Handler)
     */
    public CameraDevice getCameraDevice() throws CodecException {
        // ConditionVariable.block returns false on timeout. If a reply arrives just after the
        // wait, mNoReply is already false and the result is handled below. mDeviceReady is never
        // closed again, so later calls return at once.
        if (!mDeviceReady.block(OPEN_TIME_OUT)) {
            synchronized (mLock) {
                if (mNoReply) {//仅仅是没有回复
                    mTimedOut = true;
                    throw new CodecException(-13, String.format(Locale.getDefault(),
                            "Timed out after %d ms while trying to open camera device", OPEN_TIME_OUT));
                }
            }
        }
        synchronized (mLock) {
            if (!mSuccess && null != mDevice) {//未成功打开但有设备对象,尝试close
                mDevice.close();
            }
            // Outcomes are checked in order: opened, then disconnected, then a recorded error
            // code, which becomes the exception code.
            if (mSuccess) {
                return mDevice;
            } else if (mDisconnected) {
                throw new CodecException(-13, "Failed to open camera device: it is disconnected");
            } else if (mError != ERROR_UNINITIALIZED) {
                throw new CodecException(mError, "Failed to open camera device: error code " + mError);
            } else {
                //mDevice和others刚赋值就为OK,在大多数情况下都会得到一个有效的Camera对象,这里一般应该是不可能执行到的
                throw new CodecException(-1, "Failed to open camera device (impl bug)");
            }
        }
    }

    @Override
    public void onOpened(CameraDevice camera) {
        Log.v(TAG, "onOpened: camera " + (camera != null ? camera.getId() : "null"));
        synchronized (mLock) {
            mNoReply = false;
            mSuccess = true;
            hasError = false;
            mDevice = camera;
            mDeviceReady.open();
            if (mTimedOut) {//超时之后，由于上层已经不处理结果，所以在此直接清理资源
                if (null != camera) {
                    camera.close();
                }
            }
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        Log.v(TAG, "onDisconnected: camera " + (camera != null ? camera.getId() : "null"));
        // Marks the open as failed and disconnected, so getCameraDevice closes the recorded device
        // and throws.
        synchronized (mLock) {
            mSuccess = false;
            mNoReply = false;
            mDisconnected = true;
            mDevice = camera;
            mDeviceReady.open();
        }
        if (mTimedOut) {//超时之后，由于上层已经不处理结果，所以在此直接清理资源
            if (null != camera) {
                camera.close();
            }
        }
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        // An error during the open only stores the code for getCameraDevice to throw. An error
        // after a successful open also clears mSuccess and reports a stream error through
        // CameraInstance, outside the lock.
        Log.v(TAG, "onError: camera " + (camera != null ? camera.getId() : "null"));
        synchronized (mLock) {
            mNoReply = false;
            mError = error;
            mDevice = camera;
            hasError = true;
            mDeviceReady.open();
            if (mTimedOut) {//超时之后，由于上层已经不处理结果，所以在此直接清理资源
                if (null != camera) {
                    camera.close();
                }
            }
        }
        //错误处理
        if (mSuccess) {//如果之前是OPEN成功的
            mSuccess = false;
            CameraInstance.onMainCameraStreamError(CameraInstance.ErrType.ANDROID_CAMERA_ERROR.getValue(), "检测到Android摄像头错误");
        }
    }

    public boolean isHasError() {
        return hasError;
    }
}
