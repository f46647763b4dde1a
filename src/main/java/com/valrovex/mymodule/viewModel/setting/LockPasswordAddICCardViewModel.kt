/*
 * Drives adding an IC card to a Bluetooth lock and then saving it on the server. After initParam
 * stores the device id, mac and lock data, start hands them to a LockICStep whose callbacks scan
 * for the lock with the matching address, arm a scan timeout, write the card with addICCard and
 * report loading and results through Compose states and toasts. Once the card is on the lock,
 * postPsd sends its number and name to the repository and sets closeFragment when a passwordId
 * comes back. If the view model is cleared while the card is on the lock but closeFragment is
 * still false, the card is deleted from the lock again.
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
import com.ttlock.bl.sdk.callback.AddICCardCallback
import com.ttlock.bl.sdk.callback.DeleteICCardCallback
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class LockPasswordAddICCardViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: LockPasswordRepository
) : ViewModel() {

    var curMac: String? = null  //主设备mac
    var curDeviceId: String? = null
    var curLockData: String? = null
    /**
     * Existing card count, used only by initParam to number the default card name.
     */
    var curOldSize = 0
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    val closeFragment = mutableStateOf(false)
    val pswEditing = mutableStateOf(false)
    val pswNameInput = mutableStateOf("门禁IC卡")
    /**
     * Set while an add run is in progress and cleared only on a failed result, so a failed run can
     * be retried; after success isIcAddSuccess blocks any new run instead.
     */
    var hasStart = false
    val isIcAddSuccess = mutableStateOf(false)
    /**
     * Pending scan timeout, replaced each time a scan starts and cancelled when the scan ends or
     * the view model is cleared.
     */
    private var delayStopScanJob: CountDownTimer? = null

    /**
     *  初始化 参数
     */
    fun initParam(deviceId: String, mac: String, lockData: String, oldSize: Int) {
        curMac = mac
        curDeviceId = deviceId
        curLockData = lockData
        curOldSize = oldSize
        // Suggests the next card name: oldSize 2 gives the default name with suffix 3.
        pswNameInput.value = "门禁IC卡${oldSize + 1}"
    }

    fun start(psdName: String) {
        if (!isIcAddSuccess.value && !hasStart) {
            hasStart = true
            // Null fields are passed as empty strings, so the step still starts if initParam was
            // never called.
            lockAddICStep.start(
                curDeviceId ?: "", curMac ?: "", curLockData ?: "", psdName
            )
        }
    }

    /**
     * Fetches the device secret key for the current mac and stores it in curLockData, which
     * saveIcToDevice passes to addICCard; an empty mac only posts a toast.
     */
    private fun requestLockDeviceSecretFromServer() {
        val mac = curMac
        if (mac.isNullOrEmpty()) {
            EventBusDealToast.postMes("未获取当前设备mac")
            return
        }
        viewModelScope.catchLaunch {
            val responseBean = repository.requestLockDeviceSecretKey(
                LbDeviceType.DEVICE_TYPE_NB_MC.toString(), mac
            )
            responseBean?.result({
                curLockData = it?.deviceSecretKey
            }, {
                EventBusDealToast.postMes(it ?: "获取当前设备lockData失败！")
            })
        }
    }


    /**
     * Callbacks in order: scan, write card, loading dialog, start timeout, cancel timeout, stop
     * scan, final result and plain message.
     */
    private val lockAddICStep: LockICStep = LockICStep({
        scanLock(it)
    }, {
        saveIcToDevice(it)
    }, { _, isShow, mes ->
        Log.e("LockICStep", mes)
        // isShow true shows a loading dialog with the step's message; false hides it by going back
        // to INIT.
        if (isShow) {
            requestStatus.value = NetWorkStatusEnum.DEFINE_LOADING_DIALOG(mes)
        } else {
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }, {
        // Cancelling first keeps only one timeout pending; after 10000 ms onFinish calls
        // scanTimeOut, while the ticks every 300 ms do nothing.
        delayStopScanJob?.cancel()
        // 10秒后扫描超时
        delayStopScanJob = object : CountDownTimer(10000, 300) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                it.scanTimeOut()
            }
        }
        delayStopScanJob?.start()
    }, {
        delayStopScanJob?.cancel()
    }, {
        stopScanLock(it)
    }, { _, success, mes ->
        if (success) {
            isIcAddSuccess.value = true
            EventBusDealToast.postMes(mes)
        } else {
            // Clearing hasStart lets start run again after a failure.
            hasStart = false
            EventBusDealToast.postMes(mes)
        }
    }, { _, mes ->
        EventBusDealToast.postMes(mes)
    })

    /**
     * 保存ic卡到设备
     */
    private fun saveIcToDevice(lockInfo: LockICStep) {
        // Uses the view model's curLockData and curMac rather than the step's values; the card
        // number from onAddICCardSuccess is handed to the step.
        TTLockClient.getDefault().addICCard(
            0, 0, curLockData, curMac, object : AddICCardCallback {
                override fun onEnterAddMode() {

                }

                override fun onAddICCardSuccess(cardNum: Long) {
                    lockInfo.addIcToDeviceSuccess(cardNum)
                }

                override fun onFail(lockError: LockError?) {
                    lockInfo.addIcToDeviceFail(lockError)
                }
            })
    }

    /**
     * 扫描
     */
    private fun scanLock(lockInfo: LockICStep) {
        val mac = lockInfo.mac
        // The Bluetooth service is prepared before every scan.
        TTLockClient.getDefault().prepareBTService(context)
        TTLockClient.getDefault().startScanLock(object : ScanLockCallback {
            val targetMac = mac
            override fun onScanLockSuccess(device: ExtendedBluetoothDevice?) {
                if (device == null) return
                // Only a device whose address equals the step's mac reports success; other locks
                // in range are ignored.
                if (device.address == targetMac) {
                    lockInfo.scanSuccess(device)
                }
            }

            override fun onFail(error: LockError?) {
                Log.e("LockICStepInfo", "startScanLock:onFail:${error}")
                lockInfo.scanFail()
            }
        })
    }

    /**
     * 停止扫描
     */
    private fun stopScanLock(lockInfo: LockICStep) {
        TTLockClient.getDefault().stopScanLock()
    }

    /**
     * 提交密码
     */
    fun postPsd() {
        // Both the Compose flag and the step's own isSuccess must hold, so nothing is sent before
        // the card is on the lock.
        if (!isIcAddSuccess.value) return
        val name = pswNameInput.value
        if (!lockAddICStep.isSuccess) return
        if (name.isNullOrEmpty()) {
            EventBusDealToast.postMes("名称不能为空!")
            return
        }
        requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
        viewModelScope.catchLaunch(errorAction = {
            requestStatus.value = NetWorkStatusEnum.INIT
            EventBusDealToast.postMes(it?.message ?: "提交密码失败！")
        }) {
            val postBean = LockPasswordPostBean()
            postBean.password = lockAddICStep.icId
            postBean.passwordName = name
            postBean.gateMagnetId = lockAddICStep.deviceId
            postBean.passwordType = 3
            postBean.validityTimeType = "3"
            // Seconds, not milliseconds: 5250 ms becomes 5.
            postBean.validityStartTime = System.currentTimeMillis() / 1000
            postBean.operateStatus = "1"
            val resultBean = repository.postLockPsd(postBean)
            // Loading is cleared before the result is read; exceptions from the request go to
            // errorAction, which also resets the status.
            requestStatus.value = NetWorkStatusEnum.INIT
            resultBean.result({
                if (!it?.passwordId.isNullOrEmpty()) {
                    // Only a non-empty passwordId counts as success; setting closeFragment also
                    // keeps onCleared from deleting the card.
                    closeFragment.value = true
                } else {
                    EventBusDealToast.postMes("提交密码失败！")
                }
            }, { errorMes ->
                EventBusDealToast.postMes(errorMes ?: "提交密码失败！")
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        delayStopScanJob?.cancel()
        TTLockClient.getDefault().stopScanLock()
        // A card written to the lock but never saved on the server is removed again; the delete
        // callbacks ignore the outcome.
        if (lockAddICStep.isSuccess && !closeFragment.value) {
            TTLockClient.getDefault().deleteICCard(
                lockAddICStep.icId, lockAddICStep.lockData, "",
                object : DeleteICCardCallback {
                    override fun onDeleteICCardSuccess() {

                    }

                    override fun onFail(lockError: LockError?) {

                    }

                })
        }
    }

}
