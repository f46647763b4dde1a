/*
 * Drives the steps of binding a Bluetooth door lock through callbacks. The owner passes in lambdas
 * for every outside action (server requests, scanning, reset, init, dialogs, loading text, toasts,
 * final result). It then reports each step's outcome by calling the public methods here, which
 * record state and pick the next lambda. Shared state covers the start/finish flags, the request
 * bean, the previously bound care-object id, the scanned device and the lock secrets. startBind
 * must come first: it clears all state and refuses while another bind is running. A dialog step
 * only continues when the owner calls the matching next method.
 */
package com.valrovex.deviceModule.viewModel

import android.util.Log
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.deviceModule.bean.BindWearDeviceBean
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.entity.LockError

/**
 * Every lambda has this object as receiver, so a step implementation can read mac, lockDevice,
 * postBean or the secrets set by earlier steps.
 */
class LockBindStepInfo(
    val gotoRequestBindStatus: LockBindStepInfo.() -> Unit,
    val gotoRequestServerSecret: LockBindStepInfo.() -> Unit,
    val gotoVerifyPassword: LockBindStepInfo.() -> Unit,
    val gotoInitLockDevice: LockBindStepInfo.() -> Unit,
    val gotoResetLockDevice: LockBindStepInfo.() -> Unit,
    val gotoScanDevice: LockBindStepInfo.() -> Unit,
    val gotoStopScan: LockBindStepInfo.() -> Unit,
    val postLockDeviceBind: LockBindStepInfo.() -> Unit,
    val onStartTiming: LockBindStepInfo.() -> Unit,
    val onEndTiming: LockBindStepInfo.() -> Unit,
    val onLoading: LockBindStepInfo.(Int, String) -> Unit,
    val onShowStayLockLightDialog: LockBindStepInfo.(String) -> Unit,
    val onToast: LockBindStepInfo.(String) -> Unit,
    val onSuccessOrFail: LockBindStepInfo.(Boolean, String?) -> Unit,
) {

    /**
     * First argument of onLoading; only LOADING and COMPLETE are passed in this class.
     */
    companion object {
        const val LOAD_STATUS_UNINIT = 0 //未初始化
        const val LOAD_STATUS_LOADING = 1
        const val LOAD_STATUS_COMPLETE = 2
        const val LOAD_STATUS_SUCCESS = 3
    }

    /**
     * isStart and isFinish are set together by setStartFlag/setFinishFlag and read by canStart to
     * block a second concurrent bind.
     */
    var isStart: Boolean = false

    var isFinish: Boolean = false

    var isWaitForForcePassword: Boolean = false

    var postBean: BindWearDeviceBean? = null

    /**
     * Previously bound care-object id; when it differs from postBean.careObjectId the force-bind
     * password is required before scanning.
     */
    var oldBindCareObjectId: String? = null

    var lockDevice: ExtendedBluetoothDevice? = null

    // 当前锁的秘钥
    var secretFromServer: String? = null  // 服务器密钥
    var secretFromDevice: String? = null  // 设备密钥
    var secretFromLocal: String? = null  // 本地密钥

    var deviceType: String? = null
    var deviceIterationNumber: String? = null

    var mac: String? = null


    /**
     * Called only from startBind, so no device, secret or id from an earlier attempt carries into
     * the new one.
     */
    private fun reset() {
        isStart = false
        isFinish = false
        isWaitForForcePassword = false
        postBean = null
        oldBindCareObjectId = null
        lockDevice = null
        secretFromServer = null  // 服务器密钥
        secretFromDevice = null  // 设备密钥
        secretFromLocal = null  // 本地密钥
        deviceType = null
        deviceIterationNumber = null
        mac = null
    }

    /**
     * 开始绑定
     * */
    fun startBind(post: BindWearDeviceBean): Boolean {
        LogUtil.d("门锁:开始绑定")
        if (canStart()) {
            reset()
            val category = post.deviceCategory.toString()
            val dit = post.deviceIterationNumber
            val mac = post.mac

            // Invalid input shows a toast and falls through to return false without setting the
            // start flag, so startBind can be retried at once.
            if (category.isEmpty()) {
                onToast("设备类型不能为空！")
            } else if (mac.isNullOrEmpty()) {
                onToast("mac不能为空！")
            } else {
                deviceType = post.deviceCategory.toString()
                deviceIterationNumber = post.deviceIterationNumber
                this.mac = post.mac
                oldBindCareObjectId = post.previewBindElderId
                postBean = post
                setStartFlag()
                onLoading(LOAD_STATUS_LOADING, "门锁开始绑定")
                // Example: old id null or blank, or "A" with careObjectId "A", scans at once; old
                // "A" with careObjectId "B" waits for the force password instead.
                if (oldBindCareObjectId.isNullOrBlank() || oldBindCareObjectId == postBean?.careObjectId) {
                    scanStart()
                } else {
                    onLoading(LOAD_STATUS_COMPLETE, "等待强绑密码输入")
                    gotoVerifyPassword()
                }
                return true
            }
            return false
        } else {
            LogUtil.d("门锁:开始绑定 false")
            return false
        }
    }


    /**
     * 绑定状态请求完成
     */
    fun finishBindStatusRequest(
        hasBindOrFail: Boolean?,
        careObjectId: String? = null,
        msg: String? = null
    ) {
        // hasBindOrFail has three cases: null means the query failed and ends the bind, true means
        // bound to careObjectId, false means unbound.
        if (hasBindOrFail == null) {
            onToast(msg ?: "查询绑定状态出错！")
            postFailure(msg = "查询绑定状态失败")
        } else if (hasBindOrFail) {
            // A null id is stored as "", so the value is never null after a bound reply.
            oldBindCareObjectId = careObjectId ?: ""
            if (careObjectId == postBean?.careObjectId) {
                scanStart("查询设备是否初始化中")
            } else {
                onLoading(LOAD_STATUS_COMPLETE, "等待强绑密码输入")
                gotoVerifyPassword()
            }
        } else {
            onLoading(LOAD_STATUS_LOADING, "查询设备是否初始化中")
            gotoScanDevice()
        }
    }

    /**
     * 请求弹窗并等待弹窗操作
     */
    private fun startScanBefore() {
        onShowStayLockLightDialog("1")
    }

    /**
     * onStartTiming here is undone by onEndTiming in scanSuccess and scanFail; scanTimeout stops
     * the scan but does not call onEndTiming.
     */
    fun scanStart(msg: String? = "门锁扫描中") {
        onLoading(LOAD_STATUS_LOADING, msg ?: "")
        onStartTiming()
        gotoScanDevice()
    }

    /**
     * Only clears the wait flag and shows progress; the outcome comes back through
     * lockForceBindSuccess or lockForceBindFail.
     */
    fun forcePasswordSet(password: String) {
        isWaitForForcePassword = false
        onLoading(LOAD_STATUS_LOADING, "开始验证强制密码")
    }

    fun forcePasswordCancel() {
        failure()
    }

    /**
     * The device is stored before stopping the scan so the init, reset and post lambdas can reach
     * it through the receiver.
     */
    fun scanSuccess(device: ExtendedBluetoothDevice) {
        lockDevice = device
        gotoStopScan()
        onEndTiming()
        // A lock in setting mode is initialised at once; otherwise the server secret is fetched,
        // then the lock is reset before init.
        if (device.isSettingMode) {
            onLoading(LOAD_STATUS_LOADING, "扫描成功，开始初始化")
            LogUtil.d("门锁:扫描成功，开始初始化")
            gotoInitLockDevice()
        } else {
            onLoading(LOAD_STATUS_LOADING, "扫描成功，请求秘钥中")
            LogUtil.d("门锁:扫描成功，请求服务器lock设备秘钥")
            gotoRequestServerSecret()
        }
    }

    fun scanFail() {
        onLoading(LOAD_STATUS_COMPLETE, "门锁扫描失败")
        onToast("未扫描到门锁")
        onEndTiming()
        setFinishFlag()
    }

    fun scanTimeout() {
        onLoading(LOAD_STATUS_COMPLETE, "扫描时间结束")
        onToast("未扫描到门锁")
        gotoStopScan()
        setFinishFlag()
    }

    /**
     * An empty key is not fatal: secretFromServer stays null and the reset dialog still opens.
     */
    fun requestLockDataSuccess(deviceSecretKey: String?) {
        if (deviceSecretKey.isNullOrEmpty()) {
            LogUtil.d("门锁:请求服务器lock设备秘钥成功：服务器秘钥为空，开始重置lock")
        } else {
            secretFromServer = deviceSecretKey
        }
        startResetBefore()
    }

    private fun startResetBefore() {
        LogUtil.d("门锁:等待常量弹窗确认")
        onLoading(LOAD_STATUS_COMPLETE, "开始重置门锁")

        onShowStayLockLightDialog("2")
    }

    fun resetStart() {
        onLoading(LOAD_STATUS_LOADING, "开始重置门锁")
        gotoResetLockDevice()
    }


    /**
     * 请求秘钥失败，准备初始化
     * */
    fun requestLockDataFail(exception: Exception) {
        onLoading(LOAD_STATUS_COMPLETE, "请求秘钥失败，准备初始化")
        LogUtil.d("门锁:请求服务器lock设备秘钥失败：${exception.message ?: ""}")
        onShowStayLockLightDialog("3")
    }

    fun lockResetSuccess() {
        onLoading(LOAD_STATUS_COMPLETE, "重置成功，开始初始化")
        LogUtil.d("门锁:等待常量弹窗确认")
        onShowStayLockLightDialog("3")
    }

    /**
     * A reset error does not stop the bind; it falls through to the same init dialog as a
     * successful reset.
     */
    fun lockResetFail(lockError: LockError?) {
        onLoading(LOAD_STATUS_COMPLETE, "重置失败${lockError ?: ""}，直接初始化")
        onToast("重置失败${lockError ?: ""}，开始初始化")
        onShowStayLockLightDialog("3")
    }

    fun initStart() {
        onLoading(LOAD_STATUS_LOADING, "开始初始化")
        gotoInitLockDevice()
    }

    /**
     * The lock data from init becomes secretFromDevice, which postLockDeviceBind can read before
     * the server post.
     */
    fun lockInitSuccess(lockData: String) {
        secretFromDevice = lockData
        onLoading(LOAD_STATUS_LOADING, "开始提交数据")
        postLockDeviceBind()
    }

    /**
     * failure sets the finish flag first, so a new startBind is accepted even before
     * onSuccessOrFail runs.
     */
    fun lockInitFail(error: LockError) {
        failure("", "初始化失败")
        Log.e("门锁", "初始化失败=" + error)
        onToast("初始化失败${error}，开始初始化")
        onSuccessOrFail(false, "智能门锁初始化失败！")
    }

    /**
     * A false verdict goes to lockForceBindFail with an empty message, which ends the bind.
     */
    fun lockForceBindSuccess(canBind: Boolean) {
        if (canBind) {
            onLoading(LOAD_STATUS_LOADING, "强绑成功，开始扫描")
            gotoScanDevice()
        } else {
            lockForceBindFail("")
        }
    }

    fun lockForceBindFail(failMsg: String?) {
        failure(msg = "强绑密码验证失败")
        onToast("强绑失败:${failMsg ?: ""}")
        onSuccessOrFail(false, "强绑密码验证失败！")
    }

    fun postSuccess() {
        setFinishFlag()
        onLoading(LOAD_STATUS_COMPLETE, "提交数据成功")
        onSuccessOrFail(true, null)
    }

    /**
     * msg feeds both the loading text and the result; with null they read "绑定失败！" and "提交失败！".
     */
    fun postFailure(code: String? = null, msg: String? = null) {
        failure(code, msg)
        onSuccessOrFail(false, msg ?: "提交失败！")
    }

    /**
     * Ends the attempt without calling onSuccessOrFail; callers that need a final result call it
     * themselves.
     */
    fun failure(code: String? = null, msg: String? = null) {
        setFinishFlag()
        onLoading(LOAD_STATUS_COMPLETE, msg ?: "绑定失败！")
    }

    /**
     * Example: a new object (false, false) gives true; during a bind (true, false) gives false;
     * after finishing (false, true) gives true.
     */
    private fun canStart(): Boolean {
        return !isStart || isFinish
    }

    private fun setStartFlag() {
        isStart = true
        isFinish = false
    }

    private fun setFinishFlag() {
        isStart = false
        isFinish = true
    }

    fun setLocalLockData(secretFromLocal: String) {
        this.secretFromLocal = secretFromLocal
    }


}
