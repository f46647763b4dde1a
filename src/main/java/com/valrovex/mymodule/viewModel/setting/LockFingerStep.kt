/*
 * Runs one fingerprint-enrollment attempt as a chain of callbacks. start stores the lock details,
 * shows loading, starts timing and asks the host to scan. The host reports back through
 * scanSuccess, scanFail or scanTimeOut, and after scanSuccess through addFingerToDeviceSuccess or
 * addFingerToDeviceFail. Each outcome ends in success or fail, which clear isStart, set isFinish
 * and report through onFinish. Scanning, timing and writing to the lock all happen in the supplied
 * lambdas, so the host must call back into this object to move the flow on.
 */
package com.valrovex.mymodule.viewModel.setting

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.entity.LockError

/**
 * 添加指纹到锁的流程数据对象
 */
class LockFingerStep(
    val onStartScan: (LockFingerStep) -> Unit,//开始扫描
    val onSaveFingerToDevice: (LockFingerStep) -> Unit,//指纹录入到设备
    val onLoading: (LockFingerStep, Boolean, msg: String) -> Unit,//处理中
    val onStartTiming: (LockFingerStep) -> Unit,//开始计时
    val onEndTiming: (LockFingerStep) -> Unit,//停止计时
    val onStopScan: (LockFingerStep) -> Unit,//停止扫描
    val onFinish: (LockFingerStep, isSuccess: Boolean, msg: String) -> Unit,//结束
    val onToast: (LockFingerStep, msg: String) -> Unit,//提示信息
) {

    var isStart = false//是否开启了流程
    var isFinish = false//是否结束了流程
    var deviceId: String? = null//数据库中的设备id
    var mac: String? = null//蓝牙设备mac
    var lockData: String? = null//设备的lockData
    var psdName: String? = null//操作员名称
    var addFingerToLockSuccess: Boolean? = null
    var fingerId: String? = null//指纹输入到设备的返回的指纹id
    var device: ExtendedBluetoothDevice? = null//搜索到的设备
    var isSuccess = false

    /**
     * A run may start when isStart is false or isFinish is true. For example, after start and
     * before success or fail, the state is isStart true and isFinish false, so a second start
     * returns false.
     */
    private fun canStart(): Boolean {//是否能开启流程，如果未开启或者开启了但结束了就能开启
        if (isStart && !isFinish) {
            return false
        }
        isStart = true
        isFinish = false
        return true
    }

    private fun setStartFlag() {//设置开启标志
        isStart = true
        isFinish = false
    }

    private fun setFinishFlag() {//设置结束标志
        isStart = false
        isFinish = true
    }

    /**
     * When a run is in progress, this returns false without changing any stored field and without
     * calling any callback.
     */
    fun start(deviceId: String, mac: String, lockData: String, psdName: String): Boolean {
        if (canStart()) {
            setStartFlag()
            this.deviceId = deviceId
            this.mac = mac
            this.lockData = lockData
            this.psdName = psdName
            onLoading(this, true, "扫描智能门锁中...")
            onStartTiming(this)
            onStartScan(this)
            return true
        }
        return false
    }

    /**
     * A null msg becomes the default text. isSuccess is set before onFinish, so a handler that
     * reads it sees true.
     */
    fun success(msg: String? = null) {
        setFinishFlag()
        onLoading(this, false, "整体设置成功")

        isSuccess = true
        onFinish(this, true, msg ?: "设置成功")
    }


    /**
     * msg goes unchanged to onFinish, while the loading text stays fixed.
     */
    fun fail(msg: String) {
        setFinishFlag()
        onLoading(this, false, "整体设置失败")
        isSuccess = false
        onFinish(this, false, msg)
    }

    /**
     * Unlike scanSuccess and scanFail, this path only stops scanning and does not call
     * onEndTiming.
     */
    fun scanTimeOut() {
        onStopScan(this)
        onLoading(
            this,
            false,
            "未扫描到设备，请靠近设备重试!"
        )
        fail("未扫描到设备，请靠近设备重试!")
    }

    /**
     * Scanning and timing are stopped before entry begins. onEndTiming is called here and when
     * scanning fails.
     */
    fun scanSuccess(device: ExtendedBluetoothDevice) {
        this.device = device
        onLoading(
            this,
            false,
            "扫描成功,设置指纹到设备中"
        )
        onStopScan(this)
        onEndTiming(this)
        onToast(this, "扫描成功，开始录入!")
        onSaveFingerToDevice(this)
    }

    fun scanFail() {
        onStopScan(this)
        onEndTiming(this)
        onLoading(this, false, "扫描失败")
        fail("扫描失败，请检查蓝牙!")

    }

    fun addFingerToDeviceFail(lockError: LockError?) {
        onLoading(this, false, "添加设备指纹失败")
        fail("添加设备指纹失败!")
    }

    /**
     * key is stored as decimal text in fingerId, so 12345L becomes "12345". It is set before
     * success, so onFinish handlers can read it.
     */
    fun addFingerToDeviceSuccess(key: Long) {
        addFingerToLockSuccess = true
        fingerId = key.toString()
        onLoading(
            this,
            addFingerToLockSuccess == true,
            "添加设备指纹成功"
        )
        success("添加设备指纹成功,请保存!")
    }


}
