/*
 * Registers the camera module's two broadcast receivers on CameraInstance.mContext, which must
 * already be set when register() is called. Each call adds new receiver instances, so calling it
 * twice registers duplicates.
 */
package com.valrovex.camera

import android.content.IntentFilter
import android.hardware.usb.UsbManager

object BroadcastHelper {

    fun register() {
        registerCameraAttachReceiver()
        registerMockReceiver()
    }

    /**
     * 监听USB相机连接
     */
    private fun registerCameraAttachReceiver() {
        CameraInstance.mContext.applicationContext.registerReceiver(
            USBCameraAttachReceiver(),
            IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED),
        )
    }

    /**
     * 监听模拟相机异常
     */
    private fun registerMockReceiver() {
        // The permission argument limits delivery to senders that hold it. The null handler means
        // onReceive runs on the main thread.
        CameraInstance.mContext.registerReceiver(
            MockCameraErrTestReceiver(),
            IntentFilter().apply {
                addAction(MockCameraErrTestReceiver.USB_CAMERA_STREAM_ERR_ACTION)
                addAction(MockCameraErrTestReceiver.USB_CAMERA_IO_ERR_ACTION)
                addAction(MockCameraErrTestReceiver.ANDROID_CAMERA_ERROR)
            },
            MockCameraErrTestReceiver.PERMISSION, null,
        )
    }
}
