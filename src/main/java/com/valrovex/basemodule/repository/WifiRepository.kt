/*
 * Connects the device to a Wi-Fi network by SSID and password, then checks that the network
 * carries traffic. connectWifiFunction drives the flow by suspending on connectWifi. On Android Q
 * and later, connectWifi adds a network suggestion and requests a specifier-bound network. On
 * older releases it writes a WifiConfiguration through WifiManager. The NetworkCallback passed
 * back through succssaction lets connectWifiFunction unbind the process and unregister the request
 * after the timing probe, and failures surface as a false return plus a toast posted through
 * EventBusDealToast.
 */
package com.valrovex.basemodule.repository

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.TimeTracker
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no state; each call gets its system services from the Context passed in, so one injected
 * instance can serve any caller.
 */
class WifiRepository @Inject constructor() {



    /**
     * Returns true only when connectWifi reports success and the timed probe afterwards yields a
     * value above zero; either failure posts a toast and returns false.
     */
    suspend fun connectWifiFunction(
        context: Context,
        wifiName: String,
        wifiPasword: String,
    ): Boolean {

        // Filled by succssaction on Q and later with the callback whose network the process is
        // bound to; the legacy path passes null, so the unbind step below is skipped there.
        var callBack: ConnectivityManager.NetworkCallback? = null
        val connect = connectWifi(
            context,
            wifiName,
            wifiPasword,
            errorAction = {
            },
            succssaction = {
                callBack = it
            },
        )
        // False here means the suggestion was rejected, the requested network was unavailable, or
        // the legacy addNetwork returned -1.
        if (!connect){
            EventBusDealToast.postMes("请确认WiFi名称和WiFi密码是否正确")
            return false
        }
        // The timing request runs before the unbind below, while the process is still bound to the
        // requested network.
        val result = TimeTracker.susTrackTimeUsingOkHttp("http:www.baidu.com")
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Binding to null returns the process to the default network, and unregistering releases
        // the request made in connectWifi, which otherwise stays active.
        callBack?.let {
            connectivityManager.bindProcessToNetwork(null)
            connectivityManager.unregisterNetworkCallback(it)
        }
        // Any result above zero counts as reachable; zero or a negative value posts a toast and
        // fails.
        if (result>0){
        }else{
            EventBusDealToast.postMes("请确认WiFi是否可用")
            return false
        }
        return true
    }

    /**
     * Bridges the callback-style Wi-Fi APIs into one Boolean through suspendCoroutine, whose
     * continuation may be resumed only once.
     */
    @SuppressLint("MissingPermission")
    suspend fun connectWifi(
        context: Context,
        ssid: String,
        pwd: String?,
        isAppInteractionRequired: Boolean = true,
        errorAction: () -> Unit, succssaction: (ConnectivityManager.NetworkCallback?) -> Unit
    ): Boolean = suspendCoroutine {
        // Set after the first resume so a later onAvailable or onUnavailable does not resume the
        // continuation a second time, which suspendCoroutine rejects with IllegalStateException.
        var slove = false
        try {
            val wif = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null or empty password sets no passphrase, so the suggestion and the specifier
                // below describe an open network.
                val suggestion = WifiNetworkSuggestion.Builder()
                    .setSsid(ssid)
                    .apply { if (!pwd.isNullOrEmpty()) setWpa2Passphrase(pwd) }
                    .setIsAppInteractionRequired(isAppInteractionRequired)
                    .build()
                 val suggestionsList = arrayListOf(suggestion)
                 val status = wif.addNetworkSuggestions(suggestionsList)
                // Any other status, such as a duplicate or rejected suggestion, resolves false
                // without requesting the network.
                if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                    val specifier = WifiNetworkSpecifier.Builder()
                        .setSsid(ssid)
                        .apply { if (!pwd.isNullOrEmpty()) setWpa2Passphrase(pwd) }
                        .build()
                    // Removing NET_CAPABILITY_INTERNET lets the request match a network with no
                    // internet access; the specifier pins it to this SSID and password.
                    val request = NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(specifier)
                        .build()

                    var connectionManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectionManager.requestNetwork(
                        request,
                        object : ConnectivityManager.NetworkCallback() {
                            override fun onAvailable(network: Network) {
                                // Routes this process's sockets over the new network until
                                // connectWifiFunction binds back to null.
                                connectionManager.bindProcessToNetwork(network)
                                // The callback is handed out before resuming, so the caller
                                // already holds it when the suspend call returns.
                                succssaction.invoke(this)
                               if(!slove){
                                   it.resume(true)
                                   slove = true
                               }
                                    super.onAvailable(network)
                            }
                            // The callback unregisters itself here because the caller never
                            // receives it on this path.
                            override fun onUnavailable() {
                                errorAction.invoke()
                                wif.startScan()
                                LogUtil.d("wifi网络失败")
                                if(!slove){
                                    it.resume(false)
                                    slove = true
                                }
                                super.onUnavailable()
                                connectionManager.unregisterNetworkCallback(this)
                            }
                        })
                } else {
                    errorAction.invoke()
                    it.resume(false)
                }
            } else {
                // With isAppInteractionRequired false, a saved configuration for the same SSID is
                // tried first; configuredNetworks stores SSIDs wrapped in double quotes, which is
                // why the comparison adds them.
                if (!isAppInteractionRequired) {
                    val networkId: Int?
                    val existingConfig = wif.configuredNetworks.firstOrNull {
                        it.SSID == "\"$ssid\"" // 注意ssid需要双引号
                    }
                    if (existingConfig != null) {
                        // 使用已存储配置重新连接
                         networkId = existingConfig.networkId
                        val b = wif.enableNetwork(networkId, true)
                        wif.reconnect()
                        //同步更新
                        Thread.sleep(3000)
                        succssaction.invoke(null)
                        LogUtil.d("addNetwork ${ssid} ${b}  ")
                        it.resume(true)

                    }
                }
                // WifiConfiguration reads SSID and preSharedKey as text only when they are wrapped
                // in double quotes.
                val config = WifiConfiguration()
                config.SSID = "\"$ssid\""
                if (!pwd.isNullOrEmpty()) {
                    config.preSharedKey = "\"$pwd\""
                }
                LogUtil.d("wifi $ssid")
                //根据扫描到的wifi自动判断加密方式
                var mode = 0
                // Scan results hold the SSID unquoted. Each matching entry overwrites mode, so the
                // last match wins; with no match, mode stays 0, which is KeyMgmt.NONE. A
                // capabilities string containing both WPA2-PSK and WPA3-SAE yields WPA_PSK,
                // because that test comes first.
                wif.scanResults.filter { it.SSID == ssid }.forEach {
                    val a =
                        if (it.capabilities.contains("WPA2-PSK")) {
                            WifiConfiguration.KeyMgmt.WPA_PSK
                        } else if (it.capabilities.contains("WPA3-SAE")) {
                            WifiConfiguration.KeyMgmt.SAE
                        } else if (it.capabilities.contains("WPA-EAP")) {
                            WifiConfiguration.KeyMgmt.WPA_EAP
                        } else if (it.capabilities.contains("IEEE8021X")) {
                            WifiConfiguration.KeyMgmt.IEEE8021X
                        } else {
                            WifiConfiguration.KeyMgmt.NONE
                        }
                    mode = a
                    LogUtil.d("加密方式是   " + it.capabilities + "  " + mode)
                }
                // Clearing first leaves exactly one key-management bit set.
                config.allowedKeyManagement.clear()
                config.allowedKeyManagement.set(mode)
               //移除同名的已保存配置
                val fff = wif.configuredNetworks
                if (fff != null) {
                    val ff =
                        fff.firstOrNull {
                            it.SSID == ("\"" + ssid + "\"")
                        }
                    if (ff != null) {
                        wif.removeNetwork(ff.networkId)
                    }

                }
                val networkId = wif.addNetwork(config)
                LogUtil.d("networdid$networkId")
                // addNetwork returns -1 when the configuration is refused.
                if (networkId != -1) {
                    // Disconnecting, then enabling with disableOthers true and reconnecting, moves
                    // the device onto the new network.
                    val disconnect = wif.disconnect()
                    val b = wif.enableNetwork(networkId, true)
                    val reconnect = wif.reconnect()
                    //同步更新
                    Thread.sleep(3000)
                    // Success is reported after the three-second sleep, which blocks the calling
                    // thread.
                    succssaction.invoke(null)
                    it.resume(true)

                    LogUtil.d("addNetwork ${ssid} $disconnect   ${b}  $reconnect")
                } else {
                    errorAction.invoke()
                    it.resume(false)
                    LogUtil.d("addNetwork failed")
                }

            }


        } catch (e: Exception) {


        }


    }
}
