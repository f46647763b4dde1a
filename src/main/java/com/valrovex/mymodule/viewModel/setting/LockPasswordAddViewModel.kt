/*
 * Adds a numeric passcode to a Bluetooth lock and records it on the server. postNumPsd checks the
 * cached mac and lockData, then starts lockAddNumPsdStep, a LockStep built from callbacks that
 * scan for the lock, post the passcode to the server, write it to the device through TTLockClient
 * and send the device result back to the server. Each callback hands its outcome back to LockStep
 * through methods such as scanSuccess, postFirstSuccess, savePsdToDeviceSuccess, success and their
 * fail counterparts. Compose state (requestStatus, pswNameInput, closeFragment) carries progress
 * and the result to the UI. initParam must run before postNumPsd, because the mac and lockData it
 * stores decide whether the flow starts.
 */
package com.valrovex.mymodule.viewModel.setting

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.post.LockPasswordPostBean
import com.valrovex.mymodule.repository.LockPasswordRepository
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.api.TTLockClient
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LockPasswordAddViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: LockPasswordRepository
) : ViewModel() {

    //网络访问状态
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)
    val inputPassword = mutableStateOf("")

    val closeFragment = mutableStateOf(false)
    val pswEditing = mutableStateOf(false)
    /**
     * Default name built from the current epoch seconds, which initParam replaces with a numbered
     * name.
     */
    val pswNameInput = mutableStateOf("密码${System.currentTimeMillis() / 1000}")

    var curMac: String? = null
    var curDeviceId: String? = null
    var curLockData: String? = null
    /**
     * Count of passcodes the device already has, used only to number the default name.
     */
    var curOldSize = 0
    /**
     * Timer that limits one scan. It is held in a field so that a new scan start, the stop-scan
     * callback or onCleared can cancel it.
     */
    private var delayStopScanJob: CountDownTimer? = null

    fun initParam(deviceId: String, mac: String, lockData: String, oldSize: Int) {
        curMac = mac
        curDeviceId = deviceId
        curLockData = lockData
        curOldSize = oldSize
        // Example: with oldSize 3 the suggested name ends in 4.
        pswNameInput.value = "数字密码${oldSize + 1}"
    }

    /**
     * Fetches the device secret key for the current mac and stores it as curLockData. It does not
     * restart the add flow, so the user has to submit again once the key has arrived.
     */
    private fun requestLockDeviceSecretFromServer() {
        val mac = curMac
        if (mac.isNullOrEmpty()) {
            EventBusDealToast.postMes("未获取当前设备mac")
            return
        }
        viewModelScope.catchLaunch {
            val deviceLoginBean =
                repository.requestLockDeviceSecretKey(LbDeviceType.DEVICE_TYPE_NB_MC.toString(), mac)
            deviceLoginBean?.result({
                curLockData = it?.deviceSecretKey
            }, {
                EventBusDealToast.postMes(it ?: "获取当前设备lockData失败！")
            })
        }
    }

    fun postNumPsd(psd: String, psdName: String) {
        val mac = curMac
        if (mac.isNullOrBlank()) {
            EventBusDealToast.postMes("未获取当前设备mac！")
            return
        }
        val lockData = curLockData
        if(lockData.isNullOrBlank()){
            EventBusDealToast.postMes("未获取当前设备lockData！")
            requestLockDeviceSecretFromServer()
            return
        }
        // The step receives the field values, falling back to empty strings; the blank checks
        // above already rejected a missing mac or lockData.
        lockAddNumPsdStep.start(curDeviceId ?: "", curMac ?: "", curLockData ?: "", psd, psdName)
    }


    private val lockAddNumPsdStep: LockStep =
        LockStep(
            {
                scanLock(it)
            },
            {
                saveNumPsdToServer(it)
            },
            {
                updatePsdStatus(it)
            },
            {
                savePsdToDevice(it)
            },
            { info, showLoading, failMes ->
                Log.e("LockStep", failMes)
                // The failMes text is only logged here. The flag alone decides between the loading
                // dialog and the idle status.
                if (showLoading) {
                    requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
                } else {
                    requestStatus.value = NetWorkStatusEnum.INIT
                }
            },
            {//scanStart
                // Cancelling the previous timer first stops an earlier scan's timeout from firing
                // during a restarted scan.
                delayStopScanJob?.cancel()
                // The timer runs for 10000 ms with 300 ms ticks. The ticks do nothing; only
                // onFinish matters, and it reports scanTimeOut to the step.
                delayStopScanJob = object : CountDownTimer(10 * 1000, 300) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        it.scanTimeOut()
                    }

                }
                delayStopScanJob?.start()
            },
            {//stopScan
                delayStopScanJob?.cancel()
            },
            {
                stopScanLock(it)
            },
            { info, success, failMessage ->
                if (success) {
                    EventBusDealToast.postMes("添加数字密码成功!")
                    closeFragment.value = true
                } else {
                    EventBusDealToast.postMes(failMessage)
                }
            })


    private fun scanLock(lockStep: LockStep) {
        val mac = lockStep.mac
        // The Bluetooth service is prepared on each scan before startScanLock is called.
        TTLockClient.getDefault().prepareBTService(context)
        TTLockClient.getDefault().startScanLock(object : ScanLockCallback {
            val targetMac = mac

            override fun onScanLockSuccess(device: ExtendedBluetoothDevice?) {
                if (device == null) {
                    return
                }
                // The scan reports every nearby lock, and only the one whose address equals the
                // step's mac is forwarded. If that lock never shows up, the 10 s timer ends the
                // wait.
                if (device.address == targetMac) {
                    lockStep.scanSuccess(device)
                }
            }

            override fun onFail(lockError: LockError?) {
                Log.e("lockStepInfo", "startScanLock:onFail:$lockError")
                lockStep.scanFail()
            }
        })
    }

    private fun stopScanLock(lockStepInfo: LockStep) {
        TTLockClient.getDefault().stopScanLock()
    }

    private fun savePsdToDevice(lockInfo: LockStep) {
        // The outcome goes back to the step through savePsdToDeviceSuccess or savePsdToDeviceFail.
        // The passcode string returned on success is not used.
        TTLockClient.getDefault().createCustomPasscode(
            lockInfo.savePsd,
            0,
            0,
            lockInfo.lockData,
            lockInfo.mac,
            object : CreateCustomPasscodeCallback {
                override fun onFail(lockError: LockError?) {
                    lockInfo.savePsdToDeviceFail()
                }

                override fun onCreateCustomPasscodeSuccess(passcode: String?) {
                    lockInfo.savePsdToDeviceSuccess()
                }
            })
    }

    private fun saveNumPsdToServer(
        info: LockStep
    ) {
        // Exceptions thrown while posting are routed to postFirstFail with their message, or with
        // a default text when there is none.
        viewModelScope.catchLaunch({
            lockAddNumPsdStep.postFirstFail(it?.message ?: "提交的密码失败！")
        }) {
            val postBean = LockPasswordPostBean()
            postBean.password = info.savePsd
            postBean.passwordName = info.psdName
            postBean.gateMagnetId = info.deviceId
            postBean.passwordType = 1
            postBean.validityTimeType = "3"
            // The start of validity is the current time in epoch seconds.
            postBean.validityStartTime = System.currentTimeMillis() / 1000
            postBean.operateStatus = "2"
            val result = repository.postLockPsd(postBean)
            result.result({
                val remoteId = it?.passwordId
                // A success response without a passwordId counts as a failure, because
                // updatePsdStatus needs that id.
                if (remoteId.isNullOrEmpty()) {
                    //服务器没有返回密码id
                    lockAddNumPsdStep.postFirstFail("提交的密码失败！")
                } else {
                    lockAddNumPsdStep.postFirstSuccess(remoteId)
                }
            }, {
                lockAddNumPsdStep.postFirstFail(it ?: "提交的密码失败！")
            })
        }
    }

    private fun updatePsdStatus(
        info: LockStep
    ) {
        val psdId = info.psdId
        // The id comes from postFirstSuccess, and without it the method returns before any request
        // is made.
        if (psdId.isNullOrEmpty()) {
            return
        }
        viewModelScope.catchLaunch({
            lockAddNumPsdStep.fail(it?.message ?: "密码状态更新失败！")
        }) {
            // A null device result is sent as false, so the server records the device write as not
            // done.
            val curOperateStatus = info.addPsdToLockSuccess ?: false
            val result = repository.updateNumPsdStatus(psdId, curOperateStatus)
            result.result({
                lockAddNumPsdStep.success()
            }, {
                lockAddNumPsdStep.fail(it ?: "密码状态更新失败")
            })
        }
    }

    /**
     * Cancelling the timer and stopping the scan keeps scan callbacks and the timeout from
     * reaching a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        delayStopScanJob?.cancel()
        TTLockClient.getDefault().stopScanLock()
    }

}
