/*
 * Writes every non-null BLE scan result into the view model's scan log file as a readable text
 * block. Each block lists the address, the raw advertisement bytes in hex, connectability, the
 * shifted signal strength and the name. When LbAdvParseFactory can parse the record, the parsed
 * device fields and the flags from its toLbDevice conversion are added. The block and a separator
 * line are appended asynchronously through scope.catchLaunch rather than inside the callback
 * itself.
 */
package com.valrovex.mymodule.ui.helpcenter

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Build
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.toHexString
import com.valrovex.library_device.config.toLbDevice
import com.valrovex.library_device.util.LbAdvParseFactory
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeViewModel
import kotlinx.coroutines.CoroutineScope

//蓝牙扫描回调
internal class HelpCenterScanCallback(
    private val scope: CoroutineScope,
    private val viewModel: HelpCenterHomeViewModel
) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        if (result == null) return

        // Trimming removes leading and trailing spaces and control characters; a missing device
        // falls back to a blank address.
        val address = result.device?.address?.trim { it <= ' ' } ?: "" // 设备地址
        val bytes = result.scanRecord?.bytes ?: ByteArray(0) // 报文内容
        // Shifted by 100 for the log, so an RSSI of -70 is written as 30.
        val rssi = result.rssi + 100  // 信号强度
        val deviceName = result.device?.name?.trim { it <= ' ' } // 设备名称
        // isConnectable exists only from Android 8 (API 26); below that the null value is logged
        // as undetermined.
        val connectable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) result.isConnectable else null // 可连接性 (Android 8以下无法判断)

        var info =
            "设备信息\n" +
                    "唯一标识：$address\n" +
                    "报文内容：${bytes.toHexString()}\n" +
                    "报文类型：${if (connectable == true) "可连接" else if (connectable == null) "无法确定" else "不可连接"}\n" +
                    "信号强度：${rssi}\n" +
                    "设备名称：${deviceName}\n"

        // A fresh parser is built for each result with the same options; a null parse result
        // leaves only the basic block above.
        val lbAdvParseParams = LbAdvParseFactory.Builder()
            .setImeiVerify_2(false)
            .abandonThird(false)
            .build()
        lbAdvParseParams.parse(result.scanRecord?.bytes, result.device.address)?.let {
            val lbDevice = it.toLbDevice()
            info += "电池电量：${it.power}\n" +
                    "IMEI号码：${it.imei}\n" +
                    "设备类型：${it.lbBleType}\n" +
                    "设备名称：${it.deviceName}\n" +
                    "设备版本：${it.lbBleHead}\n" +
                    "设备版本：${it.version}\n" +
                    "迭代版本：${it.deviceIterationNumber}\n" +
                    "平台选择：${it.platform}\n" +
                    "支持床垫：${lbDevice.flagBedpad}\n" +
                    "支持设备433：${lbDevice.flag433Dev}\n" +
                    "支持语音识别：${lbDevice.flagVoice}\n"
        }

        // getScanLogFile may return null, in which case nothing is written for this result.
        scope.catchLaunch {
            viewModel.getScanLogFile()?.appendText("$info--------------\n")
        }
    }
}
