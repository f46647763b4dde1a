/*
 * Holds the Compose state for a device's monitor settings screens. getQuery fetches the device's
 * current config and its defaults in parallel, then fills only the state fields that match the
 * requested type. The three save methods send edited values back through TzRepository. Each
 * request sets request to LOADING_Dialog while it runs and back to INIT once the response arrives,
 * so screens can show and hide one loading dialog from it. Results are shown through
 * EventBusDealToast, and a successful save pops the caller's navigation back stack.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import com.valrovex.mymodule.bean.normal.TzObedAlarmConfig
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.repository.TzRepository
import com.squareup.moshi.Moshi

import javax.inject.Inject

import kotlinx.coroutines.async

class TzViewModel @Inject constructor(
    private val tzRepository: TzRepository,
    private val moshi: Moshi
) :
    ViewModel() {

    /**
     * Stays INIT while idle; the shown code sets it to LOADING_Dialog only while a request is in
     * flight.
     */
    val request: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)//数据请求

    var tzObedAlarmConfig: MutableState<TzObedAlarmConfig?> = mutableStateOf(null)
    var tzASignAlarmConfig: MutableState<TzASignAlarmConfig?> = mutableStateOf(null)
    /**
     * Default window shown until a type 2 query overwrites it.
     */
    var reportStartTime: MutableState<String> = mutableStateOf("08:00")
    var reportEndTime: MutableState<String> = mutableStateOf("09:00")
    /**
     * Default until a type 5 query answers. If the server sends no nearest distance, the query
     * falls back to 20, not this 30.
     */
    var nearestMonitoringDistance: MutableState<Int> = mutableStateOf(30)
    var farthestMonitoringDistance: MutableState<Int> = mutableStateOf(200)

    /**
     * 默认配置
     */
    var defaultConfig: MutableState<MonitorConfigDefaultBean?> = mutableStateOf(null)


    /**
     * Type=1 解析 obedAlarmConfig
     * Type=2 云端汇报时间段
     * Type=3 解析 signAlarmConfig
     * Type=4 解析 breathAlarmConfig
     *
     * Type=5 监测范围
     */
    fun getQuery(deviceId: String, type: Int) {
        // The first lambda given to catchLaunch only resets request to INIT; the second holds the
        // work.
        viewModelScope.catchLaunch({
            request.value = NetWorkStatusEnum.INIT
        }) {
            request.value = NetWorkStatusEnum.LOADING_Dialog
            // Both requests start at once. The local defaultConfig shadows the property, hence the
            // this@TzViewModel qualifier below.
            val queryConfig = async { tzRepository.getQueryConfig(deviceId) }
            val defaultConfig = async { tzRepository.getQueryConfigDefault(deviceId) }
            val result = queryConfig.await()
            // Defaults are stored before the status check, so they update even when the main query
            // returns a non-200 status.
            this@TzViewModel.defaultConfig.value = defaultConfig.await().body
            request.value = NetWorkStatusEnum.INIT
            // Status is compared as the string "200". Any other value shows the server's msg as a
            // toast and leaves the type-specific state unchanged.
            if (result.status == "200") {
                if (type == 1) {
                    // Only the first data entry is read. The config arrives as a JSON string and
                    // is parsed with Moshi; if the field is null, the previous state is kept.
                    val obedAlarmConfig =
                        result.body?.data?.firstOrNull()?.obedAlarmConfig
                    if (obedAlarmConfig != null) {
                        tzObedAlarmConfig.value =
                            moshi.adapter(TzObedAlarmConfig::class.java).fromJson(obedAlarmConfig)
                    }
                } else if (type == 2) {
                    val reportGenTimePeriod =
                        result.body?.data?.firstOrNull()?.reportGenTimePeriod
                    if (reportGenTimePeriod != null) {
                        // Example: "08:00-09:00" gives start 08:00 and end 09:00. A value with no
                        // dash sets both to the whole string.
                        reportGenTimePeriod.split("-").firstOrNull()?.let {
                            reportStartTime.value = it
                        }
                        reportGenTimePeriod.split("-").lastOrNull()?.let {
                            reportEndTime.value = it
                        }
                    }
                } else if (type == 3) {
                    val signAlarmConfig =
                        result.body?.data?.firstOrNull()?.signAlarmConfig
                    if (signAlarmConfig != null) {
                        tzASignAlarmConfig.value =
                            moshi.adapter(TzASignAlarmConfig::class.java).fromJson(signAlarmConfig)
                    }
                } else if (type == 4) {
                    val breathAlarmConfig =
                        result.body?.data?.firstOrNull()?.breathAlarmConfig
                    if (breathAlarmConfig != null) {

                        // The breath config is parsed into the same TzASignAlarmConfig state that
                        // type 3 uses, so whichever of the two queries ran last decides its
                        // contents.
                        tzASignAlarmConfig.value =
                            moshi.adapter(TzASignAlarmConfig::class.java).fromJson(breathAlarmConfig)
                    }
                } else if (type == 5) {
                    // If the entry or field is missing, nearest falls back to 20 and farthest to
                    // 200.
                    nearestMonitoringDistance.value =
                        result.body?.data?.firstOrNull()?.nearestMonitoringDistance ?: 20
                    farthestMonitoringDistance.value =
                        result.body?.data?.firstOrNull()?.farthestMonitoringDistance ?: 200
                }
            } else {
                EventBusDealToast.postMes(result.msg)
            }
        }
    }



    /**
     * 保存三个配置
     */
    fun saveSomeOption(
        navHostController: NavHostController,
        deviceId:String,
        obedAlarmConfig: String? = null,
        signAlarmConfig: String? = null,
        breathAlarmConfig: String? = null
    ) {
        viewModelScope.catchLaunch({ request.value = NetWorkStatusEnum.INIT }) {
            request.value = NetWorkStatusEnum.LOADING_Dialog
           // Any config the caller does not give stays null and is passed to the repository as
           // null.
           val result= tzRepository.saveOption(deviceId,obedAlarmConfig,signAlarmConfig,breathAlarmConfig)
            request.value = NetWorkStatusEnum.INIT
            if (result.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // The screen is left only after a 200 status; on any other status it stays open
                // and shows the server message.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(result.msg)
            }
        }

    }



    /**
     * 保存云端汇报时间段
     */
    fun saveReportUptime(navHostController: NavHostController,deviceId: String,reportGenTimePeriod:String){
        viewModelScope.catchLaunch({ request.value = NetWorkStatusEnum.INIT }) {
            request.value = NetWorkStatusEnum.LOADING_Dialog
            // reportGenTimePeriod is sent as given. getQuery reads it back by splitting on "-", so
            // start and end must be joined that way.
            val result=tzRepository.saveReportUptime(deviceId,reportGenTimePeriod)
            request.value = NetWorkStatusEnum.INIT
            if (result.status=="200"){
                EventBusDealToast.postMes("保存成功")
                navHostController.popBackStack()
            }else{
                EventBusDealToast.postMes(result.msg)
            }
        }
    }


    /**
     * 保存监测范围
     */
    fun saveMonitorScopeSetting(navHostController: NavHostController,deviceId:String,nearestMonitoringDistance:Int,farthestMonitoringDistance:Int){
        viewModelScope.catchLaunch({ request.value = NetWorkStatusEnum.INIT }) {
            request.value = NetWorkStatusEnum.LOADING_Dialog
            // Distances go to the repository as decimal strings; for example, 30 becomes "30".
            val result=tzRepository.saveMonitorScopeSetting(deviceId,nearestMonitoringDistance.toString(),farthestMonitoringDistance.toString())
            request.value = NetWorkStatusEnum.INIT
            if (result.status=="200"){
                EventBusDealToast.postMes("保存成功")
                navHostController.popBackStack()
            }else{
                EventBusDealToast.postMes(result.msg)
            }
        }
    }
}
