/*
 * Connects the phone to a TZ6 unit's own Wi-Fi access point and sends it the home Wi-Fi name,
 * password and a server address, then opens the device page. The view model also reads and saves
 * the last Wi-Fi credentials through preferences. startPair fetches the server address from the
 * repository, then calls connectWifi, which joins the access point and runs a success or error
 * callback. The success callback posts the credentials to the device with Retrofit. The device's
 * reply decides the final pairStatus code. On Android Q and later, connectWifi stores a release
 * action in pairNetworkRelease, and the Retrofit callbacks run it once the request is over.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.util.ConstantUtil

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.repository.BindTz6Repository
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import androidx.lifecycle.ViewModel

/**
 * TZ6的配网数据
 */
@HiltViewModel
class BindTz6ViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val sharePreferencesUtil: SharePreferencesUtil,
    private val bindTz6Repository: BindTz6Repository
) : ViewModel() {

    /**
     * Both are copied from the state holders at the start of startPair.
     */
    private var mWifiName: String = ""
    private var mWifiPassword: String = ""

    //配网请求结束后释放配对网络
    private var pairNetworkRelease: (() -> Unit)? = null

    /**
     * Takes the stored action and clears the field before running it, so each stored action runs
     * at most once. On the pre-Q path nothing is stored, so this does nothing.
     */
    private fun releasePairNetwork() {
        val release = pairNetworkRelease
        pairNetworkRelease = null
        release?.invoke()
    }

    //读取上次配网wifi和密码
    suspend  fun  getWifiInfo():Pair<String?,String?>{
        // Takes the first value of each preference flow, so either half of the pair may be null
        // when its flow ends without emitting.
        return Pair(sharePreferencesUtil.tz6WifiName.firstOrNull(),sharePreferencesUtil.tz6Wifipasswoord.firstOrNull())
    }

    //保存wifi密码
    fun  saveWifiInfo(name:String,password:String){
        // Writes the name and then the password inside one launched coroutine, in that order.
        viewModelScope.catchLaunch {
            sharePreferencesUtil.updateKeyTz6WifiName(name)
            sharePreferencesUtil.updateKeyTz6Wifipasswoord(password)
        }

    }

    //开始配对
    suspend fun startPair(
        navHostController: NavHostController,
        context: Context,
        pairStatus: MutableState<Int>,
        wifiName:MutableState<String>,
        wifiPasword:MutableState<String>,
        deviceId:String,
    ) {
        // Only exceptions thrown before the request is enqueued reach this catch. This includes
        // exceptions from getConnectUrl and connectWifi. Exceptions inside the Retrofit callbacks
        // do not.
        try {
            mWifiName = wifiName.value
            mWifiPassword =wifiPasword.value
            val url = bindTz6Repository.getConnectUrl()
            // The status is compared as a string, so any other value, such as "201", is treated as
            // failure (2).
            if (url.status == "200") {
                // The password is empty, so the Q+ path sets no WPA2 passphrase and the pre-Q path
                // leaves preSharedKey null. In both cases an open network is requested.
                connectWifi("KUN GUARD", "", true, {
                    //失败
                    pairStatus.value = 2
                }) {
                    //succssaction
                    pairStatus.value = 4 //开始配网
                    // If the body is missing, ip and port become "". The Server field is then just
                    // ",", and tz6ConnectServer is ":". With tcpUrl "a" and tcpPort "b", the
                    // device gets "a,b" and navigation gets "a:b".
                    val ip = url.body?.tcpUrl ?: ""
                    val port =url.body?.tcpPort ?: ""
                    LogUtil.d("准备配网，wifiName=${wifiName.value} wifiPassword=*** domain=$ip port=$port")
                    // A new client is built for each attempt. On Q+ its sockets go over the access
                    // point because connectWifi has bound the process to it.
                    val client = OkHttpClient.Builder().build()
                    val retrofit = Retrofit.Builder()
                        .baseUrl(ConstantUtil.backendUrl("http://192.168.51.1/"))
                        .client(client)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    // The service interface is declared at the bottom of this class.
                    val service = retrofit.create(INetService::class.java)
                    service.saveWifi(
                        wifiName.value,
                        wifiPasword.value,
                        "$ip,$port",
                        "Save"
                    )
                        .enqueue(object : Callback<String> {
                            // This runs for any HTTP status. A null body is treated as "", which
                            // never contains the success text, so the result is pairStatus 3.
                            override fun onResponse(call: Call<String>, response: Response<String>) {
                                LogUtil.d("配网onResponse，${response.body() ?: ""}")
                                // The release runs before the body is checked, on both success and
                                // failure. Its own 1500 ms delay overlaps with the 2000 ms wait
                                // below.
                                releasePairNetwork()
                                viewModelScope.catchLaunch {
                                    if ((response.body() ?: "").contains("Save Config Done!")) {
                                        //配网成功，开始跳转到设备页面
                                        delay(2000)
                                        // The success status and the navigation are set together
                                        // on the main dispatcher, after the two-second wait.
                                        viewModelScope.launch(Dispatchers.Main) {
                                            pairStatus.value = 1 //跳转界面

                                            // deviceId is passed for three positional ids and for
                                            // tz6DeviceId. The Wi-Fi name, password and "ip:port"
                                            // are passed along as well.
                                            DeviceManageJumpManager.gotoDeviceWithElder(
                                                navHostController,
                                                LbDeviceProperty.getDeviceName(
                                                    LbDeviceType.DEVICE_TYPE_NB_AC,
                                                    "6"
                                                ),
                                                LbDeviceType.DEVICE_TYPE_NB_AC,
                                                "6",
                                                deviceId,
                                                deviceId,
                                                deviceId,
                                                0,
                                                LbDeviceProperty.getDeviceSmallIcon(
                                                    LbDeviceType.DEVICE_TYPE_NB_AC,
                                                    "6"
                                                ),
                                                "",
                                                "",
                                                "",
                                                "1",
                                                false,
                                                false,
                                                false,
                                                tz6DeviceId = deviceId,
                                                wifiName = wifiName.value,
                                                wifiPassword = wifiPasword.value,
                                                tz6ConnectServer = "$ip:$port",
                                            )
                                        }
                                    } else {
                                        //失败
                                        pairStatus.value = 3
                                    }
                                }
                            }

                            // This covers transport errors such as a failed connection or timeout.
                            // Here the phone could not reach the device, which is different from
                            // the device rejecting the config (also 3).
                            override fun onFailure(call: Call<String>, t: Throwable) {
                                releasePairNetwork()
                                pairStatus.value = 3
                                LogUtil.d("配网onFailure，${t.message}")
                            }
                        })
                }
            } else {
                // The repository answered with a non-200 status, so the phone never tries to join
                // the device access point.
                pairStatus.value = 2
            }
        } catch (e: Exception) {
            // This uses the same code (2) as a failed address lookup or a failed access-point
            // join.
            pairStatus.value = 2
            e.printStackTrace()
        }
    }

    /**
     * Joins the Wi-Fi network ssid and reports the outcome through errorAction or succssaction. On
     * Q and later it uses a network suggestion plus a NetworkRequest. On older versions it uses
     * WifiConfiguration. isAppInteractionRequired is passed to the suggestion, and on the old path
     * it picks between creating a new configuration and reusing a saved one.
     */
    private fun connectWifi(
        ssid: String,
        pwd: String,
        isAppInteractionRequired: Boolean = true,
        errorAction: () -> Unit,
        succssaction: () -> Unit
    ) {


        val wifiManager = (mContext.getSystemService(Context.WIFI_SERVICE)) as WifiManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiSuggestion = WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .apply { if (pwd.isNotEmpty()) setWpa2Passphrase(pwd) }
                .setIsAppInteractionRequired(isAppInteractionRequired)
                .build()
            val suggestions = ArrayList<WifiNetworkSuggestion>()
            suggestions.add(wifiSuggestion)
            // The network is only requested if the suggestion is accepted. Any other status code
            // goes straight to errorAction.
            val statusCode = wifiManager.addNetworkSuggestions(suggestions)

            if (statusCode == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                val networkSpecifier = WifiNetworkSpecifier.Builder()
                    .setSsid(ssid)
                    .apply { if (pwd.isNotEmpty()) setWpa2Passphrase(pwd) }
                    .build()

                // The request is limited to Wi-Fi networks that match the specifier.
                val networkRequest = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) //要求不一定是联网
                    .setNetworkSpecifier(networkSpecifier)
                    .build()
                val connectivityManager =
                    (mContext.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                connectivityManager.requestNetwork(
                    networkRequest,
                    object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            // From here on, every socket the process opens, including the OkHttp
                            // calls in startPair, goes through this network until the binding is
                            // cleared.
                            connectivityManager.bindProcessToNetwork(network)
                            val callBack = this
                            // The release action clears the process binding and unregisters this
                            // callback, which ends the request. It then starts a Wi-Fi scan. The
                            // action runs in a fresh MainScope rather than viewModelScope.
                            pairNetworkRelease = {
                                MainScope().launch {
                                    delay(1500) //多等一下，再解绑和扫描
                                    connectivityManager.bindProcessToNetwork(null)
                                    connectivityManager.unregisterNetworkCallback(callBack)
                                    wifiManager.startScan()
                                }
                            }
                            // The success action runs only after the binding above is set, so its
                            // request reaches the device access point.
                            succssaction()
                            super.onAvailable(network)
                        }

                        // The system calls this when the request cannot be satisfied.
                        // Unregistering here means no release action is needed for this attempt.
                        override fun onUnavailable() {
                            errorAction()

                            connectivityManager.unregisterNetworkCallback(this)
                            wifiManager.startScan()
                            LogUtil.d("wifi网络失败")
                            super.onUnavailable()
                        }
                    }
                )
            } else {
                errorAction()
            }
        } else {
            //连接wifi add执行失败，返回-1；成功，返回非负数
            val wifiConfiguration: WifiConfiguration
            // Builds a new configuration, replacing any saved one that has the same quoted SSID.
            if (isAppInteractionRequired) {
                wifiConfiguration = WifiConfiguration()
                wifiConfiguration.SSID =
                    "\"$ssid\"" //包含双引号，ssid为要连接的wifi名称不包含双引号
                wifiConfiguration.preSharedKey = if (TextUtils.isEmpty(pwd)) null else pwd


                var security = 0
                val results: List<ScanResult> = wifiManager.getScanResults()
                val scanResultList: MutableList<ScanResult> = ArrayList()

                for (scanResult in results) {
                    if (scanResult.SSID == ssid) scanResultList.add(scanResult)
                }
                //取值对应WifiConfiguration.KeyMgmt
                for (scanResult in scanResultList) {
                    security = if (scanResult.capabilities.contains("WPA2-PSK")) {
                        1
                    } else if (scanResult.capabilities.contains("WPA3-SAE")) {
                        8
                    } else if (scanResult.capabilities.contains("WPA-EAP")) {
                        2
                    } else if (scanResult.capabilities.contains("IEEE8021X")) {
                        3
                    } else {
                        0
                    }
                }
                // The value is used as a bit index in allowedKeyManagement.
                wifiConfiguration.allowedKeyManagement.set(security)

                //checkWifiExist,存在则删除
                val existingConfigs = wifiManager.configuredNetworks
                if (existingConfigs != null) {
                    for (existingConfig in existingConfigs) {
                        if (existingConfig.SSID == "\"" + ssid + "\"") {
                            wifiManager.removeNetwork(existingConfig.networkId)
                            break
                        }
                    }
                }

                // addNetwork returns -1 on failure. Only that value leads to errorAction.
                val netWorkId = wifiManager.addNetwork(wifiConfiguration)

                if (netWorkId != -1) {
                    // The results of disconnect, enableNetwork and reconnect are only logged.
                    // succssaction runs whatever they return.
                    val disconnect = wifiManager.disconnect() //这里可以释放前面连接的wifi
                    val enableNetwork =
                        wifiManager.enableNetwork(netWorkId, true) //boolean值为true表示连接
                    val reconnect = wifiManager.reconnect()
                    // This blocks the calling thread for three seconds, giving the connection time
                    // to come up before succssaction runs.
                    Thread.sleep(3000)
                    succssaction()
                    LogUtil.d("addNetwork $ssid $disconnect   $enableNetwork  $reconnect")
                } else {
                    errorAction()
                    LogUtil.d("addNetwork failed")
                }
            } else {
                // This branch reuses an already saved configuration, found by its quoted SSID. It
                // does not create one.
                val configNetworks: List<WifiConfiguration> = wifiManager.configuredNetworks
                var targetWifi: WifiConfiguration? = null
                //遍历 获取指定wifiName
                for (wifiConfig in configNetworks) {
                    if (wifiConfig.SSID == "\"$ssid\"") {
                        targetWifi = wifiConfig
                        break
                    }
                }
                targetWifi?.let {
                    val enable: Boolean = wifiManager.enableNetwork(it.networkId, true)
                    wifiManager.reconnect()
                    Thread.sleep(3000)
                    succssaction()
                    LogUtil.d("addNetwork $ssid $enable  ")
                }
            }
        }
    }

    /**
     * This is a form POST to settings.htm, relative to the base URL above. The device's reply is
     * read as a plain string through the scalars converter, and startPair looks for "Save Config
     * Done!" in it.
     */
    interface INetService {
        @FormUrlEncoded
        @POST("settings.htm")
    fun saveWifi(
            @Field("SSID") wifiName: String,
            @Field("PSK") wifipwd: String,
            @Field("Server") ipwithPort: String,
            @Field("save") save: String
        ): Call<String>
    }

}
