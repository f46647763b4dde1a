/*
 * Loads a device's parameter settings in two steps and lets the screen save single care items
 * back. startQuery fetches the base config and stores it with its pageType. When that pageType is
 * above zero, it fetches the care-config list and routes each item by its showType code into one
 * of the Compose state holders. changeQuerySetting sends one item using the stored pageType, so it
 * needs startQuery to have succeeded first. Any non-"200" status is shown to the user through
 * EventBusDealToast.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OneDeviceParameterSettingFragmentViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository,
) : ViewModel() {
    /**
     * Set only by startQuery, and stays 0 until then. changeQuerySetting sends it as a string, so
     * a save made before the query completes sends "0".
     */
    var pageType = 0


    /**
     * Each holder starts as an empty bean and is replaced only when an item with a matching
     * showType arrives. Otherwise it keeps its previous value.
     */
    val showHeartLinMin = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showHeartError = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showBreathError = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showTaiWan = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showBaoshi = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showLeaveHome = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showSleep = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showLongTimeNotMove = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())
    val showBloodCeliang = mutableStateOf(DeviceParameterSecondBean.CareConfigBean())


    var queryBean: MutableState<DeviceParameterPreBean?> = mutableStateOf(null)


    fun startQuery(deviceCategory: Int, deviceIterationNumber: String, careObjectId: String) {
        viewModelScope.catchLaunch {
            val bean =
                repository.getQuery1(deviceCategory.toString(), deviceIterationNumber, careObjectId)
            if (bean.status == "200") {
                queryBean.value = bean.body
                pageType = bean.body?.basicConfig?.pageType ?: 0
                // A missing or zero pageType skips the second query. The state holders then keep
                // whatever they held before.
                if ((bean.body?.basicConfig?.pageType ?: 0) > 0) {
                    val bean2 = repository.query2(
                        bean.body?.basicConfig?.objectId ?: "",
                        (bean.body?.basicConfig?.pageType ?: 0).toString()
                    )
                    if (bean2.status == "200") {
                        // A null or non-numeric showType becomes 0 and is dropped. For example,
                        // "147" is kept and "abc" is discarded.
                        bean2.body?.careConfig?.filter { (it.showType?.toIntOrNull() ?: 0) > 0 }
                            ?.forEach {
                                // "215" and "221" both set showLeaveHome, and "222" and "223" both
                                // set showSleep. When both codes of a pair appear, the later item
                                // in the list wins. Codes not listed here are ignored.
                                when (it.showType) {
                                    "147" -> showHeartLinMin.value = it
                                    "222" -> showSleep.value = it
                                    "215" -> showLeaveHome.value = it
                                    "213" -> showHeartError.value = it
                                    "218" -> showLongTimeNotMove.value = it
                                    "221" -> showLeaveHome.value = it
                                    "220" -> showBreathError.value = it
                                    "223" -> showSleep.value = it
                                    "40" -> showBloodCeliang.value = it
                                    "214" -> showTaiWan.value = it
                                    "137", "138" -> {}
                                }
                                // "137" and "138" both go to showBaoshi, so the last of them in
                                // the list is the one shown.
                                if (it.showType == "137" || it.showType == "138") showBaoshi.value =
                                    it
                            }
                    }

                }
            } else EventBusDealToast.postMes(bean.msg)
        }
    }

    /**
     * 修改设置
     */
    suspend fun changeQuerySetting(careObjectId: String, configBean: DeviceParameterSecondBean.CareConfigBean, showParam: String): Boolean {
        // Sends configBean with showParam. Returns true only for status "200". Otherwise it posts
        // the server message as a toast and returns false. The bean is the one the screen holds, so
        // its showParam is put back when the request does not succeed or throws.
        val previousShowParam = configBean.showParam
        // The new value is written into the shared bean before the request, so the list sent to
        // the server carries it.
        configBean.showParam = showParam
        // This stays false if changeSetting throws, which lets the finally block run the restore.
        var succeeded = false
        try {
            succeeded = withContext(Dispatchers.Main) {
                val bean =
                    repository.changeSetting(careObjectId, pageType.toString(), listOf(configBean))
                if (bean.status == "200") {
                    true
                } else {
                    EventBusDealToast.postMes(bean.msg)
                    false
                }
            }
            return succeeded
        } finally {
            if (!succeeded) configBean.showParam = previousShowParam
        }
    }
}
