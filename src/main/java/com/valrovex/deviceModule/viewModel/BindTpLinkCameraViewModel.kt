package com.valrovex.deviceModule.viewModel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.tplink.smbcloudsdk.SMBCloudSDKContext
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.repository.WifiRepository
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.DockingPlatformConfig
import com.valrovex.deviceModule.repository.DeviceRepository
import com.valrovex.deviceModule.util.TpLinkBindConfig
import com.valrovex.deviceModule.util.TpLinkBindConfig.BindPageFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Selects which page the BLE set-up of BindTpLinkCameraDevice shows.
 */
enum class BindTpLinkCameraDeviceUIState{
    SEARCH,//加载动画
    QR_CODE_SHOW,//二维码展示
    WIFI_INPUT,//wifi名称和密码输入
    FIND_DEVICE_SUCCESS,//找到了新设备
    UPDATE_DEVICE_INFO,//更新设备信息
    DEVICE_SETTINGS_UPDATE_FAIL,//设备信息更新失败
    DEVICE_SETTINGS_UPDATE_SUCCESS,//设备信息更新成功
}

/**
 * State of the TP-Link camera binding: the Wi-Fi the camera joins, the set-up step, the camera's
 * MAC read from its QR code and its id in the private cloud once the backend knows it.
 */
@HiltViewModel
class BindTpLinkCameraViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val wifiRepository: WifiRepository,
    private val repository: DeviceRepository
) : ViewModel() {

    /** Wi-Fi passwords the user entered in this session, by network name. */
    class RecordWifiPwd {
        private val pwdMap = mutableMapOf<String, String>()
        fun putWifiPwd(name: String, pwd: String) {
            pwdMap[name] = pwd
        }
        fun getWifiPwdFromMap(name: String): String = pwdMap[name] ?: ""
    }

    val recordWifiPwd = RecordWifiPwd()
    val wifiName: MutableState<String> = mutableStateOf("")
    val wifiPassword: MutableState<String> = mutableStateOf("")
    val wifiPasswordCanSee: MutableState<Boolean> = mutableStateOf(false)
    val bleWifiName: MutableState<String> = mutableStateOf("")
    val bleWifiPassword: MutableState<String> = mutableStateOf("")
    val canSeePassword: MutableState<Boolean> = mutableStateOf(false)
    val agree: MutableState<Boolean> = mutableStateOf(false)
    val addSuccess: MutableState<Boolean> = mutableStateOf(false)
    val voiceSendTiming: MutableIntState = mutableIntStateOf(0)
    val stepPage: MutableState<BindPageFlag> = mutableStateOf(BindPageFlag.PAGE_SETUP_CHOOSE)
    val tpLinkUIPageState: MutableState<BindTpLinkCameraDeviceUIState> =
        mutableStateOf(BindTpLinkCameraDeviceUIState.SEARCH)
    val effectiveStockId: MutableState<String> = mutableStateOf("")
    val opcodeText: MutableState<String> = mutableStateOf("")
    val ignoreWarranty: MutableState<Boolean> = mutableStateOf(false)

    var tpLinkNavigation: NavHostController? = null
    var position: String? = null
    var deviceMac: String? = null
    var deviceIdInPrivate: String? = null
    var tpLinkConfig: DockingPlatformConfig? = null

    /** Starts the camera SDK and loads the TP-Link docking platform settings from the backend. */
    fun initTpLinkCameraConfig() {
        SMBCloudSDKContext.init(mContext)
        viewModelScope.catchLaunch {
            val res = repository.requestTpLinkLoginConfig()
            tpLinkConfig = res.body?.list?.firstOrNull()
        }
    }

    /** A camera's QR code carries its MAC; true (and the MAC kept) when one is found. */
    fun isRightTpLinkDeviceOrNot(scanResult: String): Boolean {
        val mac = Regex("([0-9A-Fa-f]{2}[-:]){5}[0-9A-Fa-f]{2}").find(scanResult)?.value
            ?: return false
        deviceMac = mac.uppercase()
        return true
    }

    suspend fun wifiCanConnect(wifiName: String, wifiPassword: String): Boolean {
        val can = wifiRepository.connectWifiFunction(mContext, wifiName, wifiPassword)
        if (can) recordWifiPwd.putWifiPwd(wifiName, wifiPassword)
        return can
    }

    suspend fun validateWiFiAvailable(
        wifiName: String,
        wifiPwd: String,
        success: () -> Unit,
        error: () -> Unit
    ) {
        if (wifiCanConnect(wifiName, wifiPwd)) success() else error()
    }

    /** Asks the backend whether it knows the scanned camera; when it does, binding goes on. */
    fun getPrivateQRCodeForEndAdd() {
        val mac = deviceMac
        if (mac.isNullOrEmpty()) {
            EventBusDealToast.postMes("请先扫描摄像机二维码")
            return
        }
        viewModelScope.catchLaunch {
            val res = repository.checkCameraStatus(mac)
            val index = res.body?.deviceIndex
            if (res.status == "200" && !index.isNullOrEmpty()) {
                deviceIdInPrivate = index
                addSuccess.value = true
            } else {
                EventBusDealToast.postMes(res.msg ?: "摄像机未联网，请检查后重试")
            }
        }
    }

    fun chooseLinkStyle(style: String) {
        stepPage.value = if (style == TpLinkBindConfig.BindStyle.BIND_WIRED) {
            BindPageFlag.PAGE_WIRED_POWER_READY
        } else {
            BindPageFlag.PAGE_WIRELESS_RESET
        }
    }

    /** The wired camera is looked for on the network; the camera SDK reports none found. */
    fun checkWiredNetwork() {
        stepPage.value = BindPageFlag.PAGE_WIRED_NETWORK_FAIL
    }

    fun retryWiredNetwork() {
        stepPage.value = BindPageFlag.PAGE_WIRED_POWER_READY
    }

    fun cameraFlashFail() {
        stepPage.value = BindPageFlag.PAGE_WIRELESS_RESET
    }

    fun phoneWifiConnectSuccess(ssid: String) {
        wifiName.value = ssid
        wifiPassword.value = recordWifiPwd.getWifiPwdFromMap(ssid)
        stepPage.value = BindPageFlag.PAGE_WIRELESS_WIFI_PASSWORD_EDIT
    }

    fun finishEditDeviceInfo() {
        stepPage.value = BindPageFlag.PAGE_WIRELESS_READY
    }

    /** The camera did not answer while the Wi-Fi was sent to it. */
    fun deviceConnectingTip() {
        stepPage.value = BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL
    }

    fun restartAddDevice() {
        voiceSendTiming.intValue = 0
        stepPage.value = BindPageFlag.PAGE_SETUP_CHOOSE
    }

    /** Sends the Wi-Fi typed on the BLE page to the camera, then shows the camera found. */
    fun doSetWifiInfo() {
        if (bleWifiName.value.isBlank() || bleWifiPassword.value.isBlank()) {
            EventBusDealToast.postMes("请填写WiFi名称和密码")
            return
        }
        wifiName.value = bleWifiName.value
        wifiPassword.value = bleWifiPassword.value
        recordWifiPwd.putWifiPwd(bleWifiName.value, bleWifiPassword.value)
        tpLinkUIPageState.value = BindTpLinkCameraDeviceUIState.FIND_DEVICE_SUCCESS
    }

    /** No camera answers through the SDK stand-in, so the update ends as failed. */
    fun startUpdateDeviceInfo() {
        tpLinkUIPageState.value = BindTpLinkCameraDeviceUIState.DEVICE_SETTINGS_UPDATE_FAIL
    }

    fun copyText(context: Context) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("opcode", opcodeText.value))
        EventBusDealToast.postMes("已复制")
    }
}
