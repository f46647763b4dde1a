/*
 * Builds a network diagnostic report as label and value strings in a Compose state list, and
 * clears a loading flag once the timing probes are done. fillShowList appends the time, device,
 * app version and network type rows in order, starts the IP and DNS lookups in async blocks, then
 * passes the same list to getNetRequestTime. getNetRequestTime starts its own coroutine. That
 * coroutine times HTTPS requests to three public hosts once each and to two vendor hosts five
 * times each, then appends the results.
 */
package com.valrovex.basemodule.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.TimeTracker
import com.valrovex.basemodule.util.catchLaunch
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async

class NetDiagnoseViewModel @Inject constructor(private val deviceUtil: DeviceUtils,
                                               @ApplicationContext private val context: Context
):ViewModel() {
    /**
     * Chosen by ConstantUtil.isFormal and probed five times in getNetRequestTime, as is
     * valrovexSource below.
     */
    val valrovexMain = if (ConstantUtil.isFormal) "main.vendor.example" else "main-test.vendor.example"
    val valrovexSource = if (ConstantUtil.isFormal) "doc.vendor.example" else "img.vendor.example"
    /**
     * Each row is appended as a label followed by its value.
     */
    val showList = mutableStateListOf<String>()
    /**
     * Starts true and only becomes false after every probe has been awaited and its row appended.
     * An exception skips that step, so the flag stays true.
     */
    val showLoading: MutableState<Boolean> = mutableStateOf(true)

    fun fillShowList(){
        viewModelScope.catchLaunch {
            showList.add("时间")
            showList.add(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            showList.add("系统信息")
            showList.add("${android.os.Build.BRAND}  android ${android.os.Build.VERSION.RELEASE}")
            showList.add("软件版本")
            showList.add("V ${deviceUtil.getVersionName()}")
            showList.add("网络状态")
            showList.add(NetWorkUtil.getNetworkType(context).toString())
            // The IP and DNS rows come from async blocks, so their place in the list is not fixed
            // by their order in this code.
            async {
                showList.add("本机IP")
                showList.add(NetWorkUtil.getIPAddress(true) ?: "获取失败")
            }
            async {
                showList.add("DNS")
                showList.add(NetWorkUtil.getDnsServers(context) ?: "获取失败")
            }
            // getNetRequestTime launches its own coroutine, so this call does not wait for the
            // probes to finish.
            getNetRequestTime(showList)
        }
    }

    suspend fun getNetRequestTime(showList: SnapshotStateList<String>) {
       viewModelScope.catchLaunch {
           try {
           // lon counts failed probes to the main host, where a time of 0 means lost, and time
           // sums all five durations.
           var lon = 0
           var time = 0L
           val failStr = "(100% loss)"
           // Each public host is timed once, concurrently, and its result is read in the final
           // loop.
           val netList = listOf(
               "baidu.com",
               "taobao.com",
               "weibo.com"
           ).map {
               async {
                   it to TimeTracker.susTrackTimeUsingOkHttp("https://" + it)
               }
           }

           // five probes per host; a time of 0 counts as a lost request
           val mainNetList = listOf(
               valrovexMain,
               valrovexMain,
               valrovexMain,
               valrovexMain,
               valrovexMain
          ).map {
               async {
                 val cost = TimeTracker.susTrackTimeUsingOkHttp("https://" + it)
                   cost
               }
           }

           val sourceNetList = listOf(
               valrovexSource,
               valrovexSource,
               valrovexSource,
               valrovexSource,
               valrovexSource
           ).map {
               async {
                   val cost = TimeTracker.susTrackTimeUsingOkHttp("https://" + it)
                   cost
               }
           }
           // All ten vendor probes are already running, so awaiting them in sequence only fixes
           // the order in which results are read.
           mainNetList.forEach { async ->
               val time1 = async.await()
               if (time1 == 0L) lon++
               time += time1
           }
           showList.add(valrovexMain)
           // Lost probes are left out of the average. For example, times 0, 0, 120, 80 and 100
           // give lon 2, 300/3 = 100ms and 40% loss. When all five are lost, failStr is used,
           // which avoids dividing by zero.
           showList.add(if (lon == 5) failStr else "${time/(5-lon)}ms  (${((lon*100)/5)}% loss)")

           var lon1 = 0
           var time1 = 0L
           sourceNetList.forEach { async ->
               val time2 = async.await()
               if (time2 == 0L) lon1++
               time1 += time2
           }
           showList.add(valrovexSource)
           showList.add(if (lon1 == 5) failStr else "${time1/(5-lon1)}ms  (${((lon1*100)/5)}% loss)")

           netList.forEach{
               val item = it.await()
               showList.add(item.first)
               // A time of zero or less is shown as a failure.
               showList.add(if (item.second > 0L) "${item.second}ms" else "获取失败")
           }

           showLoading.value = false
           } catch (e: Exception) {
               // Any exception from the probes or from awaiting them ends up here, after the rows
               // already added.
               LogUtil.e(e.message.toString())
           }
       }
        }

}
