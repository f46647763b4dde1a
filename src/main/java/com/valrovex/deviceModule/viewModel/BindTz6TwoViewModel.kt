/*
 * Pairs a Wi-Fi device in three stages and exposes each stage's result as Compose state. First it
 * joins the device's own access point "KUN GUARD" when the phone is not already on it. It then
 * posts the home network credentials and the server address to the device's local settings form,
 * and polls the backend until the device reports in, then navigates to the device page. Call
 * getUrl first, because mDomain and mPort are sent to the device and passed on in the jump. A
 * cleanup lambda is stored when the access point is joined, and it runs once after the form post
 * finishes.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.util.ConstantUtil

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.repository.WifiRepository
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.repository.BindTz6Repository
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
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
import android.content.Context

class BindTz6TwoViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val sharePreferencesUtil: SharePreferencesUtil,
    private val bindTz6Repository: BindTz6Repository,
    private val wifiRepository: WifiRepository,
) : ViewModel() {

    /**
     * Stage one: 0 while pending, 1 once the device network is reached, -1 if the repository
     * reports it was not found.
     */
    var findDeviceWifi: MutableState<Int> = mutableStateOf(0)
    /**
     * Stage two: 1 only when the device's reply text contains "Save Config Done!"; any other reply
     * or a transport failure gives -1.
     */
    var pairDevice: MutableState<Int> = mutableStateOf(0)
    /**
     * Stage three: 1 when the status query returns "200", or -1 once the retries run out.
     */
    var deviceHaveNet: MutableState<Int> = mutableStateOf(0)
    /**
     * Both values stay empty unless getUrl got status "200". For example, tcpUrl "a.b" and port
     * "9000" are sent as Server "a.b,9000" and appear in the jump as "a.b:9000".
     */
    internal var mDomain = ""
    internal var mPort = ""
    /**
     * Counts failed status polls; it is reset before polling starts and again when polling gives
     * up.
     */
    var queryTime = 0
    /**
     * Set only on the join path of startPair, and cleared right after it is invoked so the cleanup
     * runs at most once.
     */
    private var pairNetworkRelease: (() -> Unit)? = null

    /**
     * A failed request leaves the previous domain and port in place.
     */
    fun getUrl(){
        viewModelScope.catchLaunch {
            val bean = bindTz6Repository.getConnectUrl()
            if(bean.status == "200"){
                mDomain = bean.body?.tcpUrl ?: ""
                mPort = bean.body?.tcpPort ?: ""
            }
        }
    }


    suspend fun connectWifiFunction(wifiName: String,wifiPasword: String) = wifiRepository.connectWifiFunction(mContext,wifiName,wifiPasword)

    /**
     * All three states are reset so a retry starts from pending. If the phone is already on "KUN
     * GUARD", no cleanup lambda is stored and the network binding is left untouched.
     */
    fun startPair(navHostController: NavHostController,wifiName: String,wifiPasword: String,deviceId: String){
        findDeviceWifi.value = 0
        pairDevice.value = 0
        deviceHaveNet.value = 0
        val connectName = NetWorkUtil.getConnectWifiName(mContext)
        if(connectName == "KUN GUARD"){
            pairDevice(wifiName,wifiPasword,deviceId,navHostController)
        }else{
            viewModelScope.catchLaunch {
                // The first lambda handles "not found". The second receives the network callback
                // after joining and continues the pairing.
                wifiRepository.connectWifi(mContext,"KUN GUARD","",true,{
                    findDeviceWifi.value = -1 //未找到
                },{ networkCallback ->
                    //配网请求结束后再释放配对网络
                    pairNetworkRelease = {
                        MainScope().launch {
                            // Runs in its own MainScope, not viewModelScope, so the cleanup is not
                            // cancelled when the ViewModel is cleared.
                            networkCallback?.let {
                                val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                delay(1500)
                                // Clearing the process binding sends later traffic, including the
                                // backend polls, over the default network again.
                                cm.bindProcessToNetwork(null)
                                cm.unregisterNetworkCallback(it)
                                val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                //解绑网络后重新扫描wifi
                                wifiManager.startScan()
                            }
                        }
                    }
                    // The form post happens only after the join succeeds, so it goes out over the
                    // device network.
                    pairDevice(wifiName,wifiPasword,deviceId,navHostController)
                })
            }
        }
    }

    private fun pairDevice(wifiName: String,wifiPasword: String,deviceId: String,navHostController: NavHostController){
        findDeviceWifi.value = 1 //已找到
        LogUtil.d("准备配网，wifiName=$wifiName domain=$mDomain port=$mPort")
        val client = OkHttpClient.Builder().build()
        // The scalars converter is added first, so the Call<String> body is read as raw text
        // rather than parsed as JSON.
        val retrofit = Retrofit.Builder().baseUrl(ConstantUtil.backendUrl("http://192.168.51.1/"))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service: INetService = retrofit.create(INetService::class.java)
        // Here the domain and port are joined with a comma, while the later jump joins them with a
        // colon.
        service.saveWifi(wifiName,wifiPasword,"$mDomain,$mPort","Save").enqueue(object : Callback<String>{
            override fun onResponse(call: Call<String>, response: Response<String>) {
                LogUtil.d("配网onResponse，"+(response.body()?:""))
                // The device network is released before the reply is judged, on success and
                // failure alike.
                pairNetworkRelease?.invoke()
                pairNetworkRelease = null
                viewModelScope.catchLaunch {
                    if((response.body() ?: "").contains("Save Config Done!")){
                        pairDevice.value = 1 //成功
                        // The first status query comes 10 s after a good reply.
                        delay(10000)
                        queryTime = 0
                        queryBindStatus(wifiName,wifiPasword,deviceId,navHostController)
                    }else{
                        pairDevice.value = -1 //失败
                    }
                }
            }
            override fun onFailure(call: Call<String>, t: Throwable) {
                pairNetworkRelease?.invoke()
                pairNetworkRelease = null
                pairDevice.value = -1 //失败
                LogUtil.d("配网onFailure，"+t.message)
            }

        })
    }

    /**
     * Each call makes one query and, on failure, schedules the next after 5 s. Callers must reset
     * queryTime first.
     */
    fun queryBindStatus(wifiName: String,wifiPasword: String,deviceId: String,navHostController: NavHostController){
       viewModelScope.catchLaunch {
           val data = bindTz6Repository.queryDeviceLinkStatus(deviceId,"259","6","1")
           if(data.status == "200"){//配网成功
               deviceHaveNet.value = 1
               // The navigation calls are switched onto the main dispatcher.
               viewModelScope.launch(Dispatchers.Main) {
                   //跳转到设备页面
                   navHostController.popBackStack()
                   val eldName = LbDeviceProperty.getDeviceName(LbDeviceType.DEVICE_TYPE_NB_AC, "6")
                   val eldType = LbDeviceType.DEVICE_TYPE_NB_AC
                   val eleModel = "6"
                   // The device id is reused as serial, IMEI, ICCID and MAC, and the model is
                   // fixed at "6".
                   val eleSn = deviceId
                   val eleImei = deviceId
                   val eleIccid = deviceId
                   val eleShareNum = 0
                   val eldIcoUrl = LbDeviceProperty.getDeviceSmallIcon(LbDeviceType.DEVICE_TYPE_NB_AC, "6")
                   val eleQrCode = ""
                   val eldCamera = ""
                   val eleSubType = "1"
                   val ele4GCanRLRelay = false
                   val ele4GCanCurrent = false
                   val ele4GCan485ReadPower = false
                   val eleMac = deviceId
                   val eleSSID = wifiName
                   val elePasword = wifiPasword
                   val eldTCP = "$mDomain:$mPort"
                   DeviceManageJumpManager.gotoDeviceWithElder(
                       navHostController,
                       eldName,
                       eldType,
                       eleModel,
                       eleSn,
                       eleImei,
                       eleIccid,
                       eleShareNum,
                       eldIcoUrl,
                       eleQrCode,
                       eldCamera,
                       "",
                       eleSubType,
                       ele4GCanRLRelay,
                       ele4GCanCurrent,
                       ele4GCan485ReadPower,
                       tz6DeviceId = eleMac,
                       wifiName = eleSSID,
                       wifiPassword = elePasword,
                       tz6ConnectServer = eldTCP
                   )
               }
           }else{
               // With queryTime starting at 0, queries run at counts 0 through 4, which is five in
               // all. The fifth failure sets -1, about 30 s after the device's reply.
               if(queryTime >= 4){//配网失败
                   queryTime = 0
                   deviceHaveNet.value = -1
               }else{
                   queryTime++
                   delay(5000)
                   queryBindStatus(wifiName,wifiPasword,deviceId,navHostController)
               }
           }
       }
    }

    /**
     * Describes a form-encoded POST to settings.htm with fields SSID, PSK, Server and save;
     * pairDevice always sends "Save" for the last one.
     */
    private interface INetService {
        @POST("settings.htm")
        @FormUrlEncoded
        fun saveWifi(@Field("SSID") ssid:String,@Field("PSK") ps:String,@Field("Server") domain:String,@Field("save") save:String):Call<String>
    }
}
