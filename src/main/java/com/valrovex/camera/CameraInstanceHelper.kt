/*
 * Handles main camera stream errors on a background coroutine scope and tells the separate video
 * service to restart through a local UDP message. For stream and I/O errors, a reboot prompt is
 * shown when USB I/O reset is not supported; otherwise the registered stream-error callback is
 * called. Android camera errors ask the refresh callback to refresh.
 */
package com.valrovex.camera

import android.util.Log
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CameraInstanceHelper {

    private val helperScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun onMainCameraStreamError(errType: Int, errorMessage: String) {
        helperScope.launch {
            Log.i("CameraInstance", "onMainCameraStreamError: $errorMessage")
            // errType is used as an ordinal into ErrType.values(), so callers must pass a valid
            // index; MockCameraErrTestReceiver passes 0, 1 and 2.
            when (CameraInstance.ErrType.values()[errType]) {
                CameraInstance.ErrType.USB_CAMERA_NO_STREAM_ERROR,
                CameraInstance.ErrType.USB_IO_ERROR,
                -> {
                    if (!CameraInstance.supportUsbCameraIOReset) {
                        RebootHelper.remindAndRestart()
                    } else {
                        CameraInstance.streamErrCallback?.onStreamError(errorMessage)
                    }
                }

                CameraInstance.ErrType.ANDROID_CAMERA_ERROR -> {
                    CameraInstance.refreshCameraCallback?.onRefresh(0, 0)
                }

                else -> {}
            }
        }
    }

    fun restartCameraService() {
        // 通知视频服务进程重启
        val socket = DatagramSocket(null)
        socket.reuseAddress = true
        socket.soTimeout = 3000
        socket.bind(InetSocketAddress(5510))
        // The GBK-encoded command is sent to loopback port 5500, and use closes the socket
        // afterwards. The calling thread then blocks for about two seconds, so this should not run
        // on the main thread.
        socket.use {
            val udpData = "Action:AppNotify\r\nInterCmd:CameraRestart\r\n".toByteArray(charset("GBK"))
            socket.send(DatagramPacket(udpData, udpData.size, Inet4Address.getByName("127.0.0.1"), 5500))
        }
        // 等待两秒
        Thread.sleep(2000)
    }
}
