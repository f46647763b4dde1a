/*
 * Adds a fingerprint to a Bluetooth lock through TTLockClient and then registers it with the
 * server as a password. initParam stores the target device, and start hands it to a LockFingerStep
 * built with the scan, write, stop and status callbacks defined here. When the step reports
 * success, isFingerAddSuccess unlocks postPsd, which posts the step's fingerId and sets
 * closeFragment once a passwordId comes back. onCleared stops scanning and deletes the fingerprint
 * from the lock if it was added but never submitted.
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
import com.ttlock.bl.sdk.callback.AddFingerprintCallback
import com.ttlock.bl.sdk.callback.DeleteFingerprintCallback
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LockPasswordAddFingerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,val repository: LockPasswordRepository):ViewModel() {
    /**
     * These stay null until initParam runs; start passes "" in place of any null.
     */
    var curDeviceId:String?=null
    var curMac:String?=null
    var curLockData:String?=null
    var curOldSize :Int=0
    /**
     * Blocks a second concurrent start; only a failed result clears it.
     */
    var hasStart=false
    val requestStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    val closeFragment = mutableStateOf<Boolean>(false)
    val pswEditing = mutableStateOf<Boolean>(false)
    val pswNameInput = mutableStateOf<String>("指纹密码${System.currentTimeMillis()/1000}")
    //指纹添加是否成功
    val isFingerAddSuccess = mutableStateOf<Boolean>(false)
    /**
     * The status callback maps isStart to a loading dialog showing msg, and any other call back to
     * INIT.
     */
    private val lockAddPsdStep=LockFingerStep(::scanLock, ::saveFingerToDevice, { lockInfo, isStart,msg->
        Log.e("LockFingerStep",msg)
        if(isStart){
            requestStatus.value=(NetWorkStatusEnum.DEFINE_LOADING_DIALOG(msg))
        }else{
            requestStatus.value=(NetWorkStatusEnum.INIT)

        }
    }, { lockInfo->
        delayStopScanJob?.cancel()
        // Scan timeout: give up after 10 seconds
        delayStopScanJob=object :CountDownTimer(10000,300){
            override fun onTick(p0: Long) {

            }

            override fun onFinish() {
                lockInfo.scanTimeOut()
            }

        }
        delayStopScanJob?.start()
    },{

        // Stops the pending timeout so a finished scan is not later reported as timed out.
        delayStopScanJob?.cancel()

    }
        , ::stopScanLock, {lockInfo,isSuccess,msg->
            if(isSuccess){
                isFingerAddSuccess.value=(true)
                EventBusDealToast.postMes(msg)
            }else{
                hasStart=false
                EventBusDealToast.postMes(msg)
            }

        }) { lockInfo,msg->
        EventBusDealToast.postMes(msg)
    }

    /**
     * Holds the scan-timeout timer shared by the timeout lambdas and onCleared.
     */
    private var delayStopScanJob: CountDownTimer?=null
    fun initParam(deviceId:String,mac: String ,lockData:String,oldSize:Int){
        curMac=(mac)
        curDeviceId=deviceId
        curLockData=(lockData)
        curOldSize=(oldSize)
        // For example, oldSize 3 gives a default name ending in 4, replacing the timestamp-based
        // default.
        pswNameInput.value="指纹密码${oldSize+1}"

    }
   /**
    * Once a fingerprint has been added, further calls do nothing, so one screen adds at most one
    * fingerprint.
    */
   fun start(psdName: String){
       if(isFingerAddSuccess.value){
           return
       }
       // hasStart is reset when an attempt fails, so the add flow can be started again.
       if (!hasStart){
           hasStart=true
           lockAddPsdStep.start(curDeviceId?:"",curMac?:"",curLockData?:"",psdName)
       }
    }

    /**
     * With no mac it only shows a toast; on success curLockData is overwritten, and becomes null
     * if the bean is null.
     */
    private fun requestLockDeviceSecretFromServer() {
        val mac=curMac
        if(mac.isNullOrEmpty()) {
            EventBusDealToast.postMes("未获取当前设备mac")
            return
        }
        viewModelScope.catchLaunch(   ) {
        repository.requestLockDeviceSecretKey(
            LbDeviceType.DEVICE_TYPE_NB_MC.toString(),
            mac
        )?.let {
            it.result({ bean ->
                curLockData=bean?.deviceSecretKey
            }, { error ->
                EventBusDealToast.postMes(
                    error ?: "获取当前设备lockData失败！"
                )
            })
        }
    }}

    /**
     * Uses curLockData and curMac rather than values from lockInfo; the fingerprint number from
     * onAddFingerpintFinished is forwarded to the step.
     */
    private fun saveFingerToDevice(lockInfo: LockFingerStep){
        TTLockClient.getDefault().addFingerprint(0,0,curLockData,curMac,object : AddFingerprintCallback{
            override fun onEnterAddMode( p0: Int) {
            }

            override fun onCollectFingerprint(p0: Int) {
            }

            override fun onAddFingerpintFinished(p0: Long) {
                lockInfo.addFingerToDeviceSuccess(p0)
            }

            override fun onFail(p0: LockError?) {
                lockInfo.addFingerToDeviceFail(p0)
            }

        })

    }
    /**
     * prepareBTService must run before startScanLock; results whose address does not exactly equal
     * the step's mac are ignored, so the scan ends only by a match, a failure or the timeout.
     */
    private fun scanLock(lockInfo: LockFingerStep){
        val targetMac=lockInfo.mac
        TTLockClient.getDefault().prepareBTService(context)
        TTLockClient.getDefault().startScanLock(object : ScanLockCallback {
            override fun onFail(p0: LockError?) {
                Log.e("LockFingerStepInfo", "startScanLock:onFail:" + p0)
                lockInfo.scanFail()
            }
            override fun onScanLockSuccess(p0: ExtendedBluetoothDevice?) {
                if(p0==null){
                    return
                }

                if(p0.address==targetMac){
                    lockInfo.scanSuccess(p0)
                }
            }

        })


    }
    /**
     * lockInfo is not used; the stop applies to the client-wide scan.
     */
    private fun stopScanLock(lockInfo: LockFingerStep){
        TTLockClient.getDefault().stopScanLock()
    }
    /**
     * Submits only when both the view model flag and the step's isSuccess are true, and only with
     * a non-empty name.
     */
    fun postPsd(){
        if(!isFingerAddSuccess.value){
            return
        }
        val lockAddPsdStepInfo=lockAddPsdStep
        val nameInputInfo=pswNameInput.value
        if(!lockAddPsdStepInfo.isSuccess){
            return
        }

            if (!nameInputInfo.isNullOrEmpty()) {
                requestStatus.value = (NetWorkStatusEnum.LOADING_Dialog)
                // The error handler resets requestStatus so the loading dialog does not stay open
                // after an exception.
                viewModelScope.catchLaunch(  {
                    requestStatus.value = (NetWorkStatusEnum.INIT)
                      EventBusDealToast.postMes(it?.message ?: "提交的密码失败！")

                }) {
                    val bean = LockPasswordPostBean()
                    bean.password = lockAddPsdStepInfo.fingerId
                    bean.passwordName = nameInputInfo
                    bean.gateMagnetId = lockAddPsdStepInfo.deviceId
                    bean.passwordType = (2)
                    bean.validityTimeType = "3"
                    bean.validityStartTime = System.currentTimeMillis() / 1000
                    bean.operateStatus = "1"
                    val lockPasswordSource = repository.postLockPsd(bean)
                    // The dialog is cleared before the result is inspected, so both branches below
                    // run with the status already at INIT.
                    requestStatus.value = (NetWorkStatusEnum.INIT)
                    lockPasswordSource.result({
                        val passwordId = it?.passwordId
                        // A success response without a passwordId counts as a failure, and the
                        // screen stays open.
                        if (passwordId.isNullOrEmpty()) {
                            EventBusDealToast.postMes("提交密码失败！")
                        } else {
                            // Besides closing the screen, this stops onCleared from deleting the
                            // fingerprint that was just saved.
                            closeFragment.value=(true)
                        }
                    }, {
                        EventBusDealToast.postMes(it ?: "提交密码失败！")
                    })


                }
            } else {
                EventBusDealToast.postMes("名称不能为空!")
            }


    }

    /**
     * Cancelling the timer and the scan first keeps their callbacks from reaching this cleared
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        delayStopScanJob?.cancel()
        TTLockClient.getDefault().stopScanLock()



        // Fingerprint was written to the lock but never submitted: remove it again
        if(lockAddPsdStep.isSuccess&&!closeFragment.value){
            // Both callbacks are empty, so a failed delete is neither reported nor retried.
            TTLockClient.getDefault().deleteFingerprint(lockAddPsdStep.fingerId,lockAddPsdStep.lockData,"",object : DeleteFingerprintCallback{
                override fun onDeleteFingerprintSuccess() {

                }

                override fun onFail(p0: LockError?) {
                }

            })
        }
    }
}
