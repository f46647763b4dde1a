/*
 * Scan callback run before lock initialization. It looks for the lock whose address equals
 * lockInfo's mac, stores it, cancels the model's initStopScanJob, stops scanning and starts real
 * initialization. A scan failure also cancels the job and stops scanning, and still starts
 * initialization without storing a device.
 */
package com.valrovex.deviceModule.viewModel

import android.util.Log
import com.valrovex.basemodule.util.LogUtil
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.api.TTLockClient
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError

class InitLockScanCallback(
    private val lockInfo: LockBindStepInfo,
    private val model: BindDeviceViewModel
) : ScanLockCallback {

    /**
     * Read once at construction; a null mac becomes an empty string.
     */
    val targetMac: String = lockInfo.mac ?: ""

    override fun onScanLockSuccess(dev: ExtendedBluetoothDevice?) {
        val device = dev ?: return
        // Other locks seen during the scan are ignored, and scanning is not stopped for them.
        if (device.address != targetMac) {
            return
        }

        lockInfo.lockDevice = device
        model.initStopScanJob.cancel()
        Log.e("门锁", "开始初始化")
        LogUtil.d("门锁:初始化前的扫描成功匹配 开始real初始化  初始化状态=${device.isSettingMode}")
        TTLockClient.getDefault().stopScanLock()
        model.startRealInitLock(lockInfo)
    }

    override fun onFail(error: LockError?) {
        model.initStopScanJob.cancel()
        TTLockClient.getDefault().stopScanLock()
        LogUtil.d("门锁:初始化前的扫描 扫描失败 $error")
        model.startRealInitLock(lockInfo)
    }
}
