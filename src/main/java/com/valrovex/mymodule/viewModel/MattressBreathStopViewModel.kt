/*
 * Loads and saves two care settings for a mattress breath-stop screen: a duration and a limit
 * period. queryMattressHeart reads them through repository.query2, takes the current and default
 * values from entries tagged "428" and "430", and publishes them in config.
 * changeMattressBreathStopConfig sends both values back and pops the navigation stack on success.
 * Both methods share the request state: they set a loading value first and return it to INIT
 * afterwards, and catchLaunch's first block also sets INIT.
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
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.bean.response.MattressBreathStopBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository
import javax.inject.Inject

class MattressBreathStopViewModel @Inject constructor(
    private val repository: DeviceParameterProRepository
) : ViewModel() {
    /**
     * The query shows LOADING_VIEW, a save shows LOADING_Dialog, and only a failed query leaves
     * FAIL.
     */
    val request: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    /**
     * Stays null until a query returns status "200". Each later success replaces it with a new
     * bean.
     */
    val config: MutableState<MattressBreathStopBean?> = mutableStateOf<MattressBreathStopBean?>(null)
    fun queryMattressHeart(objectId: String, pageType: String) {
        request.value = NetWorkStatusEnum.LOADING_VIEW
        viewModelScope.catchLaunch({
            request.value = NetWorkStatusEnum.INIT
        }) {
            val bean = repository.query2(objectId, pageType)
            // Status is compared as a string. Any other value is treated as failure, and its msg
            // is shown.
            if (bean.status == "200") {
                request.value = NetWorkStatusEnum.INIT
                val configBean = MattressBreathStopBean()
                // show type "428" holds the duration, "430" the limit period
                configBean.durationTime =
                    bean.body?.careConfig?.firstOrNull { it.showType == "428" }?.showParam
                // A field becomes null when body, the list or a matching entry is missing. If
                // there are duplicates, firstOrNull takes the first match.
                configBean.defaultTime =
                    bean.body?.defaultCareConfig?.firstOrNull { it.showType == "428" }?.showParam
                configBean.limitPeriod =
                    bean.body?.careConfig?.firstOrNull { it.showType == "430" }?.showParam
                configBean.defaultLimitPeriod =
                    bean.body?.defaultCareConfig?.firstOrNull { it.showType == "430" }?.showParam
                config.value = configBean
            } else {
                request.value = NetWorkStatusEnum.FAIL
                EventBusDealToast.postMes(bean.msg)
            }
        }
    }

    fun changeMattressBreathStopConfig(
        navHostController: NavHostController,
        careObjectId: String,
        pageType: String, limitPeriod: Int, duration: Int
    ) {
        request.value = NetWorkStatusEnum.LOADING_Dialog
        viewModelScope.catchLaunch({
            request.value = NetWorkStatusEnum.INIT
        }) {
            // Values are sent as strings. For example, duration 15 and limitPeriod 60 become "15"
            // under "428" and "60" under "430".
            val d = DeviceParameterSecondBean.CareConfigBean()
            d.showType = "428"
            d.showParam = "$duration"
            val p = DeviceParameterSecondBean.CareConfigBean()
            p.showType = "430"
            p.showParam = "$limitPeriod"
            val bean =
                repository.changeSetting(careObjectId, pageType, listOf(d, p))
            if (bean.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // The screen is left only after a successful save. On failure the user stays on
                // it.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(bean.msg)
            }
            // Runs after both branches, so the dialog state is reset whatever the status.
            request.value = NetWorkStatusEnum.INIT
        }
    }
}
