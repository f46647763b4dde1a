/*
 * Drives a screen that loads the family's saved Wi-Fi, lets the user pick a network from a live
 * scan, and posts the choice back. Repository results arrive through flows collected in
 * viewModelScope and are written into Compose state that the UI reads. Scanning needs
 * initScanReceiver first: it registers the broadcast receiver and starts a scan, and the receiver
 * rebuilds scanWifiList from WifiManager.scanResults. Toasts go out through EventBus, and
 * onCleared unregisters the receiver only if it was registered.
 */
package com.valrovex.mymodule.viewModel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.bean.normal.WifiBean
import com.valrovex.mymodule.repository.FamilySettingRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus

/**
 * Both dependencies are injected, and mContext is the application context, so holding it here does
 * not tie the ViewModel to an Activity.
 */
class FamilyWifiViewModel @Inject constructor(
    val familySettingRepository: FamilySettingRepository,
    @ApplicationContext val mContext: Context
) : ViewModel() {

    // 定义一个标志位，表示是否已经初始化扫描接收器。
    var initScanReceiverFlag = false

    // 已加载的家庭WiFi信息，为 null 表示尚未加载
    var oldFamilyWifi: Result<WifiBean?>? = null

    // 是否显示打开wifi服务
    var showWifiServiceOpen: Boolean by mutableStateOf(false)

    // 是否显示 wifi 扫描的提示
    var showWifiTip: Boolean by mutableStateOf(false)

    // 是否显示位置服务的提示
    var showLocationTip: Boolean by mutableStateOf(false)

    // 是否正在扫描 wifi
    var isWifiScan: Boolean by mutableStateOf(false)

    // 定义一个可变状态变量，表示是否正在发送请求。
    var isPosting: Boolean by mutableStateOf(false)

    /**
     * This is a plain MutableState rather than a delegated property, so callers read
     * postSuccess.value; it is set to true on a successful post and is never reset here.
     */
    val postSuccess = mutableStateOf(false)

    // 家庭Wifi 用来存储选中的 WIFI 的值 默认使用旧版本的 wifi 信息
    var chooseWifi: WifiBean? by mutableStateOf(null)

    // wifi 扫描结果的列表
    val scanWifiList = mutableStateListOf<ScanResult>()

    // 家庭WiFi信息加载成功后置为 true
    var gotoAuthed: Boolean by mutableStateOf(false)

    // wifi 的接口，用来进行 wifi 扫描
    val wifiManager: WifiManager =
        mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    // 尚未加载家庭WiFi信息时发起请求
    fun refresh() {
        // A stored failure also counts as loaded, so after a failed request refresh does nothing;
        // requestFamilyWifi must be called directly to retry.
        if (oldFamilyWifi != null) return
        requestFamilyWifi()
    }


    // 请求家庭WiFi信息的方法
    fun requestFamilyWifi() {
        viewModelScope.catchLaunch {
            flow { emit(familySettingRepository.requestFamilyWifi()) }
                .onStart {}
                .onCompletion { }.defineCatch {}.collectLatest {
                    it?.result({
                        oldFamilyWifi = Result.success(it)
                        // A saved entry with an empty MAC still marks gotoAuthed, but it leaves
                        // chooseWifi unchanged.
                        if (it != null && !it.wifiMac.isNullOrEmpty()) {
                            chooseWifi = WifiBean(it.wifiName, it.wifiMac)
                        }
                        gotoAuthed = true
                    }, {
                        oldFamilyWifi = Result.failure(Exception(it ?: "请求失败"))
                    }) ?: run {
                        oldFamilyWifi = Result.failure(Exception("请求失败"))
                    }
                }
        }
    }

    // 发送家庭WiFi信息的方法
    fun postFamilyWifi() {
        // The MAC acts as the BSSID, so a choice without one is rejected before any request is
        // made.
        if (chooseWifi?.wifiMac.isNullOrEmpty()) {
            EventBus.getDefault().post(EventBusDealToast("请先选择WiFi"))
            return
        }

        // Both values are captured before launching, so a later choose() call does not alter a
        // post that is already in flight.
        val wifiName = chooseWifi?.wifiName ?: ""
        val wifiBssid = chooseWifi?.wifiMac ?: ""

        viewModelScope.catchLaunch {
            flow {
                emit(familySettingRepository.postFamilyWifi(wifiName, wifiBssid))
            }
                .onStart {
                    isPosting = true
                }
                .onCompletion {
                    // onCompletion fires on success, error or cancellation, so isPosting is always
                    // cleared once the flow ends.
                    isPosting = false
                }.defineCatch {  }.collectLatest {
                    it?.result(
                        {
                            postSuccess.value = true
                            EventBus.getDefault().post(
                                EventBusDealToast("修改成功！")
                            )
                        },
                        {
                            EventBus.getDefault().post(
                                EventBusDealToast(it ?: "请求失败！")
                            )
                        }
                    )
                }
        }
    }

    /**
     *  注册 wifi 扫描广播并开始扫描
     */
    fun initScanReceiver() {
        // The flag prevents a second registerReceiver call and lets onCleared know whether
        // unregistering is needed; Android throws if an unregistered receiver is removed.
        if (!initScanReceiverFlag) {
            initScanReceiverFlag = true
            mContext.registerReceiver(
                wifiScanReceiver,
                IntentFilter().apply { addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) })
            isWifiScan = true
            startScan()
        }
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        if (initScanReceiverFlag) {
            mContext.unregisterReceiver(wifiScanReceiver)
        }
    }

    // wifi 扫描的广播接收器
    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            LogUtil.e("wifiScanReceiver  获取wifi信息$success")
            // isWifiScan is cleared only here, so the scanning indicator waits for a broadcast.
            isWifiScan = false
            if (success) {
                if (scanWifiList.isNotEmpty()) {
                    if (chooseWifi != null) {
                        // 选中的与原家庭WiFi不同时保留当前列表
                        if (chooseWifi?.wifiMac != oldFamilyWifi?.getOrNull()?.wifiMac) {
                            return
                        }
                    }
                }
                // 先清空数据再添加
                scanWifiList.clear()
                // 过滤掉原家庭WiFi的 bssid 和空 SSID
                (wifiManager.scanResults.sortedByDescending { it.level } // 信号强度从高到低排序
                    .distinctBy { it.SSID }.filter {
                        // The filter runs after distinctBy, so if the strongest access point for
                        // an SSID is the saved family one, that whole SSID is dropped, even when
                        // weaker BSSIDs share it.
                        it.BSSID != oldFamilyWifi?.getOrNull()?.wifiMac &&
                                it.SSID.isNotEmpty()
                    }).run {
                    scanWifiList.addAll(this)
                }
            } else {
                EventBusDealToast.postMes("未扫描到WiFi信息，请稍后重试")
            }
        }
    }

    fun choose(name: String, mac: String) {
        if (mac.isEmpty()) {
            return
        }
        if (chooseWifi != null) {
            // Choosing the same MAC again is a no-op, so the stored name is not replaced.
            if (chooseWifi?.wifiMac == mac) return
        }
        chooseWifi = WifiBean(name, mac)
    }

    /**
     * 功能描述: 判断wifi开关是否打开
     */
    fun isWifiEnable(): Boolean {
        return wifiManager.isWifiEnabled
    }

    /**
     * 扫描wifi
     */
    fun startScan() {
        // The Boolean returned by startScan is ignored; results arrive only through
        // wifiScanReceiver.
        wifiManager.startScan()
    }
}
