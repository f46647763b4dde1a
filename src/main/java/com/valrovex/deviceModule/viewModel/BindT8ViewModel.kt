/*
 * Drives device matching through a gateway for a bind screen: it loads the gateway device list,
 * starts a matching session on the backend or hands off to a Bluetooth path supplied by the
 * caller, and waits for match results that arrive as EventBus messages. requestDevices records the
 * wanted category, which startScan later passes to startMatchingByService. A successful start
 * registers this object on EventBus, plays a prompt sound and arms a 30-second timeout.
 * codeMatchMessageReceive turns the incoming result into isScanning. The shared counter matchRound
 * lets cancelMatch and newer starts void older timeouts, and onCleared unregisters from EventBus.
 */
package com.valrovex.deviceModule.viewModel

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.message.msg.DeviceCodeMatchResult
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.repository.BindT8Repository
import com.valrovex.deviceModule.ui.copyAssetToFile
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindT8ViewModel @Inject constructor(
    private val sharePreferencesUtil: SharePreferencesUtil,
    private val bindT8Repository: BindT8Repository,
    @ApplicationContext internal val mContext: Context
) : ViewModel() {

    /**
     * Drives the loading UI: LOADING_VIEW while the list loads, LOADING_Dialog while a match
     * starts, then SUCCESS, INIT or FAIL.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    /**
     * 设备匹配状态：UnInit(未匹配), Success(匹配成功), Failure(匹配失败)
     */
    val isScanning: MutableState<ScanStatus> = mutableStateOf(ScanStatus.UnInit)
    /**
     * The gateway whose iotDeviceId filters incoming match messages; it also supplies the deviceId
     * used when navigating.
     */
    var curMatchingDevice: BindGetawayDeviceBean? = null
    /**
     * Set true by any match message for the current gateway, which stops the 30-second timeout
     * from reporting failure.
     */
    var networkPairResult: Boolean = false

    /**
     * 请求结束，没有数据
     */
    private var _finish: MutableState<Boolean> = mutableStateOf(false)
    val finish: State<Boolean> = _finish

    /**
     * Passed as-is to the device screen by bindT8433.
     */
    var devicePosition: String = "1"
    /**
     * Overwritten by requestDevices and reused by startScan as the category to match.
     */
    var mWantDeviceCategory: String = LbDeviceType.DEVICE_TYPE_HOLDER.toString()

    /**
     * Bumped by every start and every cancel, so a pending timeout only acts if no newer start or
     * cancel has happened since it was armed.
     */
    private var matchRound: Int = 0

    /**
     * The device is stored before the branch, so startMatchingByService takes its iotDeviceId from
     * curMatchingDevice.
     */
    fun startScan(deviceBean: BindGetawayDeviceBean, bluetoothCallBack: () -> Unit) {
        curMatchingDevice = deviceBean
        if (deviceBean.matchModel?.contains(2) == true) {
            // Runs when matchModel includes 2, always asking for iteration number "3". Otherwise
            // the caller's Bluetooth scan runs.
            startMatchingByService(deviceBean, mWantDeviceCategory, "3")
        } else {
            //通过蓝牙开启自动扫描
            bluetoothCallBack()
        }
    }

    fun cancelMatch(commonCallBack: () -> Unit, bluetoothCallBack: () -> Unit) {
        // Incremented on every cancel, even the Bluetooth one, so a timeout from an earlier start
        // sees a round mismatch. Example: a start sets round and matchRound to 1, a cancel makes
        // matchRound 2, and after 30s 1 != 2 leaves isScanning untouched.
        matchRound++
        if (curMatchingDevice != null) {
            //NB_T 类型且迭代号为 8 的设备
            if (curMatchingDevice!!.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T.toString()
                && curMatchingDevice!!.deviceIterationNumber == "8"
            ) {
                isScanning.value = ScanStatus.UnInit
                // The stop request runs in the background. commonCallBack fires at once without
                // waiting for it.
                viewModelScope.catchLaunch {
                    // 通知后端停止匹配
                    bindT8Repository.stopMatchingByService(curMatchingDevice?.iotDeviceId ?: "")
                }
                commonCallBack()
                return
            }
        }

        // Also reached when no device is being matched.
        bluetoothCallBack()
    }

    /**
     * 请求设备列表
     */
    fun requestDevices(deviceList: MutableState<List<BindGetawayDeviceBean>>, wantDeviceCategory: String) {
        mWantDeviceCategory = wantDeviceCategory
        // The first lambda marks the request as failed if the launched block throws.
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
            bindT8Repository.requestGatewayDeviceList(wantDeviceCategory).resultData(
                {
                    // A null list becomes empty, so the check below also covers a null response.
                    deviceList.value = it ?: arrayListOf()

                    //返回数据为空
                    if (deviceList.value.isNullOrEmpty()) {
                        // The toast goes out through EventBus, and finish tells the screen there
                        // is nothing to bind.
                        EventBus.getDefault().post(EventBusDealToast("请先绑定智能语音报警器/活动探测对讲器"))
                        _finish.value = true
                    }
                    requestStatus.value = NetWorkStatusEnum.INIT
                },
                {
                    deviceList.value = arrayListOf()
                    requestStatus.value = NetWorkStatusEnum.FAIL
                }
            )
        }
    }

    /**
     * 跳转到设备界面
     */
    fun bindT8433(navHostController: NavHostController, device: BindGetawayDeviceBean) {
        // A category that is null or not numeric becomes 0 for the name, the icon and the category
        // argument. The deviceId comes from curMatchingDevice, not from the device argument.
        DeviceManageJumpManager.gotoDeviceWithElder(
            navHostController,
            LbDeviceProperty.getDeviceName(
                device.deviceCategory?.toIntOrNull()
                    ?: 0, device.deviceIterationNumber ?: ""
            ),
            device.deviceCategory?.toIntOrNull() ?: 0,
            device.deviceIterationNumber ?: "",
            device.mac ?: "",
            device.imei ?: "",
            "",
            3,
            LbDeviceProperty.getDeviceSmallIcon(
                device.deviceCategory?.toIntOrNull()
                    ?: 0, device.deviceIterationNumber ?: ""
            ),
            "",
            "",
            "",
            devicePosition,
            false,
            false,
            false,
            deviceId = curMatchingDevice?.deviceId ?: ""
        )
    }

    /**
     * 启动扫描监听
     */
    fun startMatchingByService(
        deviceBean: BindGetawayDeviceBean?,
        wantDeviceCategory: String,
        matchDeviceIterationNumber: String
    ) {
        // isScanning is reset before the request, so any earlier Success or Failure is cleared.
        requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
        isScanning.value = ScanStatus.UnInit
        // The round is captured here so the timeout below can tell whether it is still the latest
        // attempt.
        val round = ++matchRound
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            networkPairResult = false
            // curMatchingDevice takes precedence over the argument, and an empty id is sent if
            // neither has one.
            val iotDeviceId = curMatchingDevice?.iotDeviceId ?: deviceBean?.iotDeviceId ?: ""
            bindT8Repository.startMatchingByService(
                iotDeviceId,
                wantDeviceCategory,
                matchDeviceIterationNumber
            ).result(
                {
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                    Log.e("BindT8", "开始监听：${Gson().toJson(deviceBean)}")
                    if (deviceBean != null) {
                        // A null argument keeps the previous curMatchingDevice.
                        curMatchingDevice = deviceBean
                    }
                    // The sound plays in its own coroutine after 800 ms, so listening and the
                    // timeout start without waiting for it.
                    viewModelScope.catchLaunch {
                        // 播放配对提示音
                        delay(800)
                        // Failures copying or playing the asset are caught and logged here and do
                        // not affect matching.
                        try {
                            val configFile: File =
                                copyAssetToFile(mContext, "pairvoice.mp3")
                            LogUtil.d(
                                "pairvoice.mp3 exist " + configFile.exists() + " -- "
                                        + configFile.absolutePath
                            )
                            val mediaManger: MediaManger? =
                                MediaManger.getInstance(mContext)
                            mediaManger?.palysound(
                                configFile.absolutePath
                            ) { mediaPlayer -> }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val cause = e.cause
                            LogUtil.d(cause?.message.toString())
                        }
                    }

                    //开始监听
                    openMsgReceive()
                    viewModelScope.catchLaunch {
                        //30s未匹配成功则提示匹配失败
                        delay((1000 * 30).toLong())
                        // Reports failure only if this is still the latest round and no message
                        // for the gateway arrived in the 30 seconds.
                        if (round == matchRound && !networkPairResult) {
                            isScanning.value = ScanStatus.Failure(Exception("未匹配到相关设备，请稍后重试！"))
                        }
                    }
                },
                {
                    // A failed start ends the loading state and reports a match failure at once.
                    requestStatus.value = NetWorkStatusEnum.INIT
                    isScanning.value = ScanStatus.Failure(Exception("未匹配到相关设备，请稍后重试！"))
                }
            )
        }
    }

    /**
     * 开启接收消息
     */
    internal fun openMsgReceive() {
        // The isRegistered check stops repeated starts from registering this object twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 关闭接收消息
     */
    private fun closeMsgReceive() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * code匹配结果消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun codeMatchMessageReceive(info: DeviceCodeMatchResult) {
        // Delivered on the main thread, so writing the Compose state here is safe.
        Log.e("BindT8", "codeMatchMessageReceive：${Gson().toJson(info)}${curMatchingDevice}")

        // Ignores messages when no gateway is set, its id is empty, or the message belongs to
        // another gateway.
        if (curMatchingDevice == null || curMatchingDevice?.iotDeviceId.isNullOrEmpty() || curMatchingDevice?.iotDeviceId != info.gatewayIotDeviceId) {
            return
        }

        // Set before the outcome is checked, so an explicit failure also suppresses the timeout's
        // own failure.
        networkPairResult = true
        //匹配成功，没有数据，返回异常
        if (info.isSuccess()) {
            // A successful result with no matched devices is still shown as a failure.
            if ((info.matchDevices?.size ?: 0) == 0) {
                isScanning.value = ScanStatus.Failure(Exception("未匹配到相关设备，请稍后重试！"))
            } else {
                // Each matched entry becomes a new bean with imei equal to mac. The gateway itself
                // goes in deviceBean.
                isScanning.value = ScanStatus.Success().apply {
                    this.deviceBean = curMatchingDevice
                    this.scanResult = arrayListOf<BindGetawayDeviceBean>().apply {
                        info.matchDevices?.let { macIds ->
                            for (deviceInfo in macIds) {
                                val result = BindGetawayDeviceBean()
                                //imei 与 mac 取同一值
                                result.mac = deviceInfo.mac
                                result.imei = deviceInfo.mac
                                result.deviceCategory = deviceInfo.deviceCategory
                                result.deviceIterationNumber =
                                    deviceInfo.deviceIterationNumber
                                this.add(result)
                            }
                        }
                    }
                }
            }
        } else {
            isScanning.value = ScanStatus.Failure(Exception("未匹配到相关设备，请稍后重试！"))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters when the ViewModel is destroyed.
        closeMsgReceive()
    }
}
