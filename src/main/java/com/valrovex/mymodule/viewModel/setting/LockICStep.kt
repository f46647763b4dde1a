/*
 * Runs one IC-card enrollment attempt with the same callback chain as fingerprints. start records
 * the lock details and triggers loading, timing and scanning. scanSuccess stops the scan and
 * timer, then hands off to onSaveIcToDevice, and the host answers with addIcToDeviceSuccess or
 * addIcToDeviceFail. Every path ends in success or fail, which set the finish flags and isSuccess
 * before onFinish runs. The isStart/isFinish pair blocks overlapping runs on one instance.
 */
package com.valrovex.mymodule.viewModel.setting

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.entity.LockError

/**
 * 添加门禁IC卡到锁的流程数据对象
 */
class LockICStep(
    val onStartScan: (LockICStep) -> Unit,//开始扫描
    val onSaveIcToDevice: (LockICStep) -> Unit,//卡输入到设备
    val onLoading: (LockICStep, Boolean, msg: String) -> Unit,//处理中
    val onStartTiming: (LockICStep) -> Unit,//开始计时
    val onEndTiming: (LockICStep) -> Unit,//停止计时
    val onStopScan: (LockICStep) -> Unit,//停止扫描
    val onFinish: (LockICStep, isSuccess: Boolean, msg: String) -> Unit,//结束
    val onToast: (LockICStep, msg: String) -> Unit,//提示信息
) {

    var isStart = false//是否开启了流程
    var isFinish = false//是否结束了流程
    var deviceId: String? = null//数据库中的设备id
    var mac: String? = null//蓝牙设备mac
    var lockData: String? = null//设备的lockData
    var psdName: String? = null//操作员名称
    var addIcToLockSuccess: Boolean? = null
    var icId: String? = null//IC卡输入到设备的返回的IC卡id
    var device: ExtendedBluetoothDevice? = null//搜索到的设备
    var isSuccess = false

    /**
     * This returns false only while a run is open (isStart true, isFinish false). A fresh
     * instance, or one that has already finished, may start again.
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
     * Stored fields are overwritten only when the guard passes. A rejected call leaves the
     * previous run's values in place.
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
     * A null msg falls back to the default text, and isSuccess is already true when onFinish
     * fires.
     */
    fun success(msg: String? = null) {
        setFinishFlag()
        onLoading(this, false, "整体设置成功")

        isSuccess = true
        onFinish(this, true, msg ?: "设置成功")
    }


    fun fail(msg: String) {
        setFinishFlag()
        onLoading(this, false, "整体设置失败")
        isSuccess = false
        onFinish(this, false, msg)
    }

    /**
     * Stops scanning, then finishes as a failure through fail, which sets the finish flags.
     */
    fun scanTimeOut() {
        onStopScan(this)
        onLoading(this, false, "扫描超时")
        fail("提交指到服务器失败")
    }

    /**
     * onEndTiming is called here and when scanning fails; the timeout path does not call it.
     */
    fun scanSuccess(device: ExtendedBluetoothDevice) {
        this.device = device
        onLoading(
            this,
            false,
            "扫描成功,设置门禁IC卡到设备中"
        )
        onStopScan(this)
        onEndTiming(this)
        onToast(this, "扫描成功，开始录入!")
        onSaveIcToDevice(this)
    }

    /**
     * Scanning and timing are both stopped before the failure is reported, so no timer outlives
     * the run.
     */
    fun scanFail() {
        onStopScan(this)
        onEndTiming(this)
        onLoading(this, false, "扫描失败")
        fail("扫描失败，请检查蓝牙!")

    }

    fun addIcToDeviceFail(lockError: LockError?) {
        onLoading(this, false, "添加设备门禁IC卡失败!")
        fail("添加设备门禁IC卡失败!")
    }

    /**
     * key becomes icId as decimal text, so 987L becomes "987". addIcToLockSuccess and icId are set
     * before success, so onFinish handlers can read them.
     */
    fun addIcToDeviceSuccess(key: Long) {
        addIcToLockSuccess = true
        icId = key.toString()
        onLoading(
            this,
            false,
            "添加设备门禁IC卡成功"
        )
        success("添加设备门禁IC卡成功,请保存!")
    }


}
