/*
 * Forwards USB device broadcasts for a fixed set of camera models to
 * CameraInstance.refreshCameraCallback. onReceive takes the UsbDevice from the intent extra and
 * compares it with each entry in SUPPORT_CAMERA_DEVICES.
 */
package com.valrovex.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * USB 连接器广播器
 * <p>
 * 用于识别 USB 的插拔来判定是支持支持相关设备，以及回调是重新刷新
 */
class USBCameraAttachReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
        // A device matches only when both its productId and vendorId equal an entry. A null extra
        // or no match does nothing, and the callback is skipped while it is unset.
        SUPPORT_CAMERA_DEVICES.forEach { cameraDevice: CameraDevice ->
            if (device != null && cameraDevice.productId == device.productId
                && cameraDevice.vendorId == device.vendorId
            ) {
                CameraInstance.refreshCameraCallback?.onRefresh(device.productId, device.vendorId)
            }
        }
    }

    /**
     * 伴生对象：存储支持的摄像头设备列表
     */
    companion object {
        private val SUPPORT_CAMERA_DEVICES = arrayListOf(
            CameraDevice(2848, 1409),
            CameraDevice(25446, 3141),
            CameraDevice(37922, 1443),
            CameraDevice(5120, 1410)
        )
    }

    /**
     * 摄像头设备的内置抽象对象，用于描述支持的摄像头规格
     */
    private data class CameraDevice(val productId: Int, val vendorId: Int)
}
