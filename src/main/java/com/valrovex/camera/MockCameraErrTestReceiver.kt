/*
 * Lets test broadcasts simulate camera failures. Each of the three actions maps to a fixed error
 * code and message that are passed to CameraInstance.onMainCameraStreamError.
 */
package com.valrovex.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class MockCameraErrTestReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "MockCameraErrTest"
        const val USB_CAMERA_STREAM_ERR_ACTION = "com.valrovex.action.mock_usb_camera_stream_err"
        const val USB_CAMERA_IO_ERR_ACTION = "com.valrovex.action.mock_usb_camera_io_err"
        const val ANDROID_CAMERA_ERROR = "com.valrovex.action.mock_android_camera_err"
        /**
         * BroadcastHelper registers this receiver with this permission, so only senders that hold
         * it can trigger the mock errors.
         */
        const val PERMISSION = "com.valrovex.broadcast.permission.mock_camera_err"
    }

    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let {
            when (it) {
                USB_CAMERA_STREAM_ERR_ACTION ->
                    CameraInstance.onMainCameraStreamError(0, "mock usb camera stream err")

                USB_CAMERA_IO_ERR_ACTION ->
                    CameraInstance.onMainCameraStreamError(1, "mock usb camera io err")

                ANDROID_CAMERA_ERROR ->
                    CameraInstance.onMainCameraStreamError(2, "mock android camera stream err")
            }
        }
        // Unknown or null actions trigger nothing, but they are still logged here.
        Log.i(TAG, "onReceive action->${intent.action}")
    }
}
