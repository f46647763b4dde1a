/*
 * Manages a smart lock's password settings. initParam stores the device's ids, mac and labels,
 * builds a display name, then fetches the lock's secret key and the number, fingerprint and IC
 * card password lists into Compose state. deleteLockPsd runs a DeleteStep flow that scans over
 * Bluetooth for the lock by mac under a 10 s timer, deletes the password on the server, then
 * deletes it on the lock through TTLockClient, and finally reports the lock result back to the
 * server. requestStatus is shared by list loading and every deletion stage to drive a loading
 * dialog. initParam must run first, because the delete flow reads the cur* fields it fills.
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
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.LockPasswordBean
import com.valrovex.mymodule.repository.LockPasswordRepository
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import com.ttlock.bl.sdk.api.TTLockClient
import com.ttlock.bl.sdk.callback.DeleteFingerprintCallback
import com.ttlock.bl.sdk.callback.DeleteICCardCallback
import com.ttlock.bl.sdk.callback.DeletePasscodeCallback
import com.ttlock.bl.sdk.callback.ScanLockCallback
import com.ttlock.bl.sdk.entity.LockError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The injected context is the application context, used only to prepare the TTLock Bluetooth
 * service before scanning.
 */
class PasswordLockSettingFragmentViewModel@Inject constructor(@ApplicationContext private val context: Context,
    private val repository: LockPasswordRepository): ViewModel(){
    // 当前操作的对象
    var curCareObjectId : String? = null
    // 当前操作的设备id
    var curDeviceId : String? = null
    // 当前操作的设备iterationNumber
    var curDeviceIterationNumber : String? = null
    // 当前操作的设备类型
    var curDeviceType : String ? = null
    // 当前操作的设备mac
    var curMac : String? = null
    // 当前操作密码锁 lock_data
    var curLockData : String? = null
    // 当前操作的设备职位描述
    var curPositionDesc : String? = null

    /**
     * Set to LOADING_Dialog whenever a DeleteStep stage reports loading true, and to INIT when it
     * reports false or a list load finishes. Set to FAIL when a list load throws.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    /**
     * Each list is null until its first load. After that it holds either a success with the server
     * list, or an empty list when the body or list is null, or a failure whose message is the
     * server msg, or "" when msg is null.
     */
    var numPswList : MutableState<Result<List<LockPasswordBean>>?> = mutableStateOf(null)
    var fingerPswList : MutableState<Result<List<LockPasswordBean>>?> = mutableStateOf(null)
    var icPswList : MutableState<Result<List<LockPasswordBean>>?> = mutableStateOf(null)

    /**
     * Stays "" until initParam gets a numeric deviceType.
     */
    var deviceDesc = mutableStateOf("")

    fun initParam(deviceId : String? ,
                  careObjectId : String? ,
                  deviceType : String? ,
                  deviceIterationNumber : String? ,
                  mac : String? ,
                  lockData : String ,
                  positionDesc : String?){
        curDeviceId = deviceId
        curCareObjectId = careObjectId
        curDeviceType = deviceType
        curDeviceIterationNumber = deviceIterationNumber
        curMac = mac
        curPositionDesc = positionDesc
        Log.e("initParam","deviceId=$deviceId" +
                "careObjectId=$careObjectId" +
                "deviceType=$deviceType" +
                "deviceIterationNumber=$deviceIterationNumber" +
                "mac=$mac" +
                "positionDesc=$positionDesc")
        // A null or non-numeric deviceType leaves deviceDesc unchanged. Example: positionDesc
        // "Hall" gives "Hall " plus the device name, and a null positionDesc gives the name alone.
        deviceType?.toIntOrNull()?.run {
            deviceDesc.value = (positionDesc?.let {
                "$it "
            }?:"") + LbDeviceProperty.getDeviceName(this,deviceIterationNumber ?: "")
        }
        // Both calls launch coroutines independently, so the secret key may arrive after the
        // lists. deleteLockPsd reads curLockData at call time and passes "" if the key has not yet
        // been set.
        requestLockDeviceSecretFromServer()
        getAllLockPassword()
    }
    /**
     * 向后台请求设备密钥，也是后台告知 TTLock需要的lockData，不存在本地
     */
    private fun requestLockDeviceSecretFromServer(){
        // The field is copied to a local so the null check smart-casts for the coroutine.
        val mac = curMac
        if (mac.isNullOrEmpty()){
            EventBusDealToast.postMes("未获取当前设备mac")
            return
        }
        viewModelScope.catchLaunch {
            // The request always sends the DEVICE_TYPE_NB_MC constant as the type, not
            // curDeviceType. On success curLockData becomes the returned deviceSecretKey, which
            // may be null.
            repository.requestLockDeviceSecretKey(LbDeviceType.DEVICE_TYPE_NB_MC.toString(),
                mac)?.result(onSuccess = {
                    curLockData = it?.deviceSecretKey
            },onFailure = {
                EventBusDealToast.postMes(it ?: "获取当前设备lockData失败！")
            })
        }
    }

    /**
     * This is the single timer shared by every delete. onStartTiming cancels and replaces it, and
     * onEndTiming and onCleared cancel it.
     */
    private var delayStopScanJob: CountDownTimer? = null//定时任务：定时结束搜索

    fun getAllLockPassword(){
        val deviceId = curDeviceId
        if (deviceId.isNullOrBlank()){
            EventBusDealToast.postMes("未获取到设备id！")
            return
        }
        // The three requests run one after another. An exception in any of them sets FAIL and
        // skips the remaining updates, so lists assigned earlier in the same run keep their new
        // values.
        viewModelScope.catchLaunch(errorAction = { it ->
            requestStatus.value = NetWorkStatusEnum.FAIL
        }){
            val numResult = repository.requestLockNumPassword(deviceId,1)
            val fingerResult = repository.requestLockFingerPassword(deviceId,1)
            val icResult = repository.requestLockICPassword(deviceId,1)
            // Status 200 and 203 both count as success.
            if (numResult.status == NetWorkConfig.STATUS_200 ||
                numResult.status == NetWorkConfig.STATUS_203){
                numPswList.value = Result.success(numResult.body?.list ?: mutableListOf())
            }else{
                numPswList.value = Result.failure(Exception(numResult.msg ?: ""))
            }

            if (fingerResult.status == NetWorkConfig.STATUS_200 ||
                fingerResult.status == NetWorkConfig.STATUS_203){
                fingerPswList.value = Result.success(fingerResult.body?.list ?: mutableListOf())
            }else{
                fingerPswList.value = Result.failure(Exception(fingerResult.msg ?: ""))
            }

            if (fingerResult.status == NetWorkConfig.STATUS_200 ||
                fingerResult.status == NetWorkConfig.STATUS_203){
                fingerPswList.value = Result.success(fingerResult.body?.list ?: mutableListOf())
            }else{
                fingerPswList.value = Result.failure(Exception(fingerResult.msg ?: ""))
            }

            if (icResult.status == NetWorkConfig.STATUS_200 ||
                icResult.status == NetWorkConfig.STATUS_203){
                icPswList.value = Result.success(icResult.body?.list ?: mutableListOf())
            }else{
                icPswList.value = Result.failure(Exception(icResult.msg ?: ""))
            }

            // This reset runs only after all list states have been written.
            requestStatus.value = NetWorkStatusEnum.INIT
        }
    }

    /**
     * 向服务器更新数字密码的状态，这里无论是否删除设备成功，都应该向服务器更新
     */
    private fun updateDeleteServerStatus(info: DeleteStep){
        // With no passwordId the method returns before sending anything, and no DeleteStep
        // callback runs.
        val passwordId = info.passwordInfo?.passwordId
        if (passwordId.isNullOrEmpty())
            return
        // An exception from the update request ends the flow through fail, using the exception
        // message or a default.
        viewModelScope.catchLaunch(errorAction = { ex->
            info.fail(ex?.message ?: "密码状态更新失败！")
        }){
            // Sends whether the lock delete worked. A successful server reply finishes the whole
            // flow as a success only when deleteDeviceSuccess is true.
            repository.updateNumPsdStatus(passwordId,info.deleteDeviceSuccess)
                .result(onSuccess = {
                    if (info.deleteDeviceSuccess) info.success() else info.fail("删除设备密码失败")
                },onFailure = {
                    info.upDateServerFail(it ?: "密码状态更新失败")
                })
        }
    }

    /**
     * 直接调用ttlock接口，删除设备中的密码
     */
    private fun deleteLockPsdInDevice(deleteInfo: DeleteStep){
        // Type "1" deletes a passcode, "2" a fingerprint and "3" an IC card. Any other type makes
        // no SDK call. A null password, lockData or mac is passed as "".
        deleteInfo.passwordInfo?.passwordType.run {
            when (this) {
                "1" ->{
                    // Both outcomes go back to DeleteStep, which records deleteDeviceSuccess and
                    // then always moves on to the server status update.
                    TTLockClient.getDefault().deletePasscode(deleteInfo.passwordInfo?.password ?: "",
                        deleteInfo.lockData?:"",deleteInfo.mac ?: "",object : DeletePasscodeCallback{
                            override fun onDeletePasscodeSuccess() {
                                deleteInfo.deleteDevicePsdSuccess()
                            }

                            override fun onFail(lockError: LockError?) {
                                deleteInfo.deleteDevicePsdFail(lockError)
                            }

                        })
                }
                "2"->{
                    TTLockClient.getDefault().deleteFingerprint(deleteInfo.passwordInfo?.password ?: "",
                        deleteInfo.lockData?:"",deleteInfo.mac ?: "",object : DeleteFingerprintCallback{
                            override fun onDeleteFingerprintSuccess() {
                                deleteInfo.deleteDevicePsdSuccess()
                            }

                            override fun onFail(lockError: LockError?) {
                                deleteInfo.deleteDevicePsdFail(lockError)
                            }
                        })
                }
                "3"->{
                    TTLockClient.getDefault().deleteICCard(deleteInfo.passwordInfo?.password ?: "",
                        deleteInfo.lockData?:"",deleteInfo.mac ?: "",object : DeleteICCardCallback{
                            override fun onDeleteICCardSuccess() {
                                deleteInfo.deleteDevicePsdSuccess()
                            }

                            override fun onFail(lockError: LockError?) {
                                deleteInfo.deleteDevicePsdFail(lockError)
                            }

                        })
                }
            }
        }
    }

    /**
     * 删除服务器中当前密码锁的密码
     */
    private fun deleteLockPsdInServer(step: DeleteStep){
        // This check uses the ViewModel's curMac, not step.mac. Returning here posts a toast but
        // calls no DeleteStep callback.
        if (curMac.isNullOrEmpty()){
            EventBusDealToast.postMes("未获取当前设备mac")
            return
        }
        viewModelScope.catchLaunch(errorAction = { ex->
            step.deletePsdInServerFail(ex?.message ?: "删除失败！")
        }) {
            // A server delete success goes on to the on-lock delete. A failure or exception ends
            // the whole flow as failed.
            repository.postLockPsd(step.passwordInfo?.passwordId ?: "")?.result(onSuccess = {
                step.deletePsdInServerSuccess()
            },onFailure = {
                step.deletePsdInServerFail(it ?: "删除失败！")
            })
        }
    }

    /**
     * 手机扫描添加的密码锁
     */
    private fun scanLock(info: DeleteStep){
        // The Bluetooth service is prepared before every scan.
        TTLockClient.getDefault().prepareBTService(context)
        TTLockClient.getDefault().startScanLock(object : ScanLockCallback{
            // The target mac is captured once, when the scan starts.
            val targetMac = info.mac

            override fun onScanLockSuccess(device: ExtendedBluetoothDevice?) {
                if (device == null) {
                    return
                }
                //通过mac地址来确定是否是同一把锁
                if (device.address == targetMac) {
                    info.scanSuccess(device)
                }
            }

            override fun onFail(error: LockError?) {
                Log.e("LockFingerStepInfo","startScanLock:onFail:$error")
                // A scan error cancels the timer and fails the flow.
                info.scanFail()
            }

        })
    }

    /**
     * 停止扫描锁
     */
    private fun stopScanLock(lockInfo: DeleteStep){
        // The stop call acts on the SDK's single scan, whichever step asked for it.
        TTLockClient.getDefault().stopScanLock()
    }

    /**
     * Holds the state of one password deletion and moves it forward through injected callbacks, so
     * the class itself does no network or Bluetooth work. The order is: start, then the timer and
     * the scan; scanSuccess, then the server delete; deletePsdInServerSuccess, then the device
     * delete; deleteDevicePsdSuccess or deleteDevicePsdFail, then the status update; and finally
     * success or fail. The ViewModel reuses one instance for every delete.
     */
    class DeleteStep (val onStartScan: (info: DeleteStep) -> Unit,//开始扫描
                val onSaveDeleteToServer: (info: DeleteStep) -> Unit,//删除服务器的密码
                val onSaveDeleteToDevice: (info: DeleteStep) -> Unit,//删除设备的密码
                val onUpdateDeleteStatusToServer: (info: DeleteStep) -> Unit,//更新服务器的删除状态
                val onLoading: (info: DeleteStep,boolean: Boolean,msg: String) -> Unit,//中间状态，期间调用接口、界面显示进度等
                val onStartTiming: (info: DeleteStep) -> Unit,//开启定时：定时结束前还没扫描到设备就超时失败
                val onEndTiming: (info: DeleteStep) -> Unit,//结束定时
                val onStopScan: (info: DeleteStep) -> Unit,//扫描结束，比如手机扫描到设备
                val onFinish: (info: DeleteStep,boolean: Boolean,msg: String) -> Unit){

        // 删除的密码信息
        var passwordInfo: LockPasswordBean? = null
        var deviceId: String? = null
        var mac:String? = null
        var lockData:String? = null
        var device: ExtendedBluetoothDevice? = null//扫描到的锁
        // 设备删除状态
        var deleteDeviceSuccess = false
        //每一步执行都判断一次
        var isStart = false
        /**
         * isStart and isFinish are both false at first. They become true and false while a flow
         * runs, and false and true after success or fail.
         */
        var isFinish = false
        // 整个流程是否成功结束
        var isSuccess = false

        /**
         * Returns false only while a flow is running, that is, when it has started and not
         * finished. An idle instance or a finished one may start again.
         */
        private fun canStart():Boolean{
            if (isStart && !isFinish)
                return false
            isStart = true
            isFinish = false
            return true
        }

        private fun setStartFlag(){
            isStart = true
            isFinish = false
        }

        private fun setFinishFlag(){
            isStart = false
            isFinish = true
        }

        /**
         * When a flow is already running this returns false and leaves all fields untouched. A
         * caller that ignores the result simply gets no new deletion.
         */
        fun start(deviceId: String,mac:String,lockData:String,deletePsdInfo: LockPasswordBean): Boolean{
            if (canStart()){
                setStartFlag()
                this.deviceId = deviceId
                this.mac = mac
                this.lockData = lockData
                this.passwordInfo = deletePsdInfo
                //显示整体开始的提示信息
                onLoading.invoke(this,true,"开始")
                //开始定时，如果在规定时间内手机没扫描到设备将进行超时处理
                onStartTiming(this)
                //开始扫描锁
                onStartScan(this)
                return true
            }
            return false
        }

        /**
         * Called from the timer's onFinish after 10 s without a match. It stops the scan before
         * failing.
         */
        fun scanTimeOut(){
            onStopScan(this)
            onLoading(this,false,"扫描超时")
            fail("提交指到服务器失败")
        }

        /**
         * The scan and the timer are both stopped before the server delete, so a late timeout
         * cannot fail a flow that found its lock.
         */
        fun scanSuccess(device: ExtendedBluetoothDevice){
            this.device = device
            onLoading(this,true,"扫描成功,设置指纹到设备中")
            //手机扫描到锁，停止扫描
            onStopScan(this)
            //结束定时
            onEndTiming(this)
            //手机扫描到设备，删除服务器的密码
            onSaveDeleteToServer(this)
        }

        fun scanFail(){
            onEndTiming(this)
            onLoading(this,false,"扫描失败")
            fail("提交指到服务器失败")
        }

        fun postServerSuccess(){
            onLoading(this,true,"提交指到服务器成功")
            //提交服务器成功后，整个流程结束
            success()
        }

        /**
         * 整个流程结束，收尾工作
         */
        fun success(msg:String? = null){
            // The finish flags are set before onFinish runs, so a new start is accepted as soon as
            // the outcome is reported.
            setFinishFlag()
            onLoading(this,false,"整体设置成功")
            isSuccess = true
            onFinish(this,true,msg ?: "设置成功")
        }

        /**
         * 整个流程结束，收尾工作
         */
        fun fail(msg:String){
            setFinishFlag()
            onLoading(this,false,"整体设置失败")
            isSuccess = false
            onFinish(this,false,msg)
        }

        fun deletePsdInServerSuccess() {
            onLoading(this,true,"删除服务器密码成功，去删除设备密码")
            //需要调用TTLock的接口删除密码
            onSaveDeleteToDevice(this)
        }

        /**
         * Any server delete failure ends the flow at once, and the on-lock delete is never tried.
         */
        fun deletePsdInServerFail(msg:String){
            fail(msg)
        }

        /**
         * A failed lock delete does not end the flow. The server is still told the result, and the
         * flow then finishes as failed.
         */
        fun deleteDevicePsdFail(lockError: LockError?) {
            onLoading(this,true,"删除设备密码失败")
            deleteDeviceSuccess = false
            onUpdateDeleteStatusToServer(this)
        }

        fun deleteDevicePsdSuccess() {
            onLoading(this,true,"删除设备密码成功，去更改服务器状态")
            deleteDeviceSuccess = true
            onUpdateDeleteStatusToServer(this)
        }

        /**
         * A failed status update ends the flow with the server's message.
         */
        fun upDateServerFail(s: String) {
            fail(s)
        }

    }

    /**
     * Assigned in init because the callbacks call this ViewModel's private methods and timer
     * field.
     */
    var deleteStep: DeleteStep

    init {
        // Each callback forwards to a ViewModel method or to shared state, so DeleteStep's stages
        // map one to one onto the methods above.
        deleteStep = DeleteStep(
            onStartScan = {//↓↓↓↓↓↓//开始蓝牙扫描
                scanLock(it)
            },
            onSaveDeleteToServer = {//↓↓↓↓↓↓////删除服务器的密码
                deleteLockPsdInServer(it)
            },
            onSaveDeleteToDevice = {//↓↓↓↓↓↓//删除设备的密码
                deleteLockPsdInDevice(it)
            },
            onUpdateDeleteStatusToServer = {//↓↓↓↓↓↓////更新服务器的删除状态
                updateDeleteServerStatus(it)
            },
            onLoading = {//↓↓↓↓↓↓//中间状态，期间调用接口、界面显示进度等
                info: DeleteStep, boolean: Boolean, s: String ->
                Log.e("DeleteStep",s)
                if (boolean)
                    requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
                else
                    requestStatus.value = NetWorkStatusEnum.INIT
            },
            onStartTiming = {//↓开始定时：定时结束前还没扫描到设备就超时↓
                delayStopScanJob?.cancel()
                delayStopScanJob = object : CountDownTimer(10000,300) {
                    // Ticks every 300 ms are ignored. Only expiry after 10000 ms matters.
                    override fun onTick(p0: Long) {

                    }

                    // Expiry times out whichever DeleteStep started this timer.
                    override fun onFinish() {
                        it.scanTimeOut()
                    }

                }
                delayStopScanJob?.start()
            },
            onEndTiming = {//↓结束定时：结束扫描定时任务↓
                delayStopScanJob?.cancel()
            },
            onStopScan = {//扫描结束，比如手机扫描到设备
                stopScanLock(it)
            },
            onFinish = {//整体流程结束
                    success: DeleteStep, aBoolean: Boolean, s: String ->
                if(aBoolean){
                    // After a successful delete the three lists are reloaded from the server. A
                    // failure only shows its message.
                    EventBusDealToast.postMes("删除成功!")
                    getAllLockPassword()
                }else{
                    EventBusDealToast.postMes(s)
                }
            }
        )
    }

    fun deleteLockPsd(info: LockPasswordBean){
        // Any null cur* field is passed to start as "". The Boolean returned by start is ignored,
        // so a tap while a deletion runs does nothing.
        deleteStep.start(curDeviceId ?: "",curMac ?: "",curLockData ?: "",info)
    }

    /**
     * Cancelling the timer and stopping the scan here keeps timeout and scan callbacks from
     * running after the ViewModel is cleared.
     */
    override fun onCleared() {
        delayStopScanJob?.cancel()
        TTLockClient.getDefault().stopScanLock()
        super.onCleared()
    }
}
