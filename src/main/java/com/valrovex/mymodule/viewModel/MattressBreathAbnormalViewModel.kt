/*
 * Loads and saves a care object's breath-rate alert settings through DeviceParameterProRepository
 * and exposes the results as Compose state. queryMattressBreath fetches the configuration and
 * flattens the matching entries, both current and default, into one MattressBreathConfigBean held
 * in config. changeMattressBreathConfig packs the edited values back into care-config entries
 * under the same show type codes, saves them, and on success pops the back stack. Messages for the
 * user go out through EventBusDealToast.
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
import com.valrovex.mymodule.bean.response.MattressBreathConfigBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository

import javax.inject.Inject

/**
 * Both public methods run their work in viewModelScope, so pending calls end when the ViewModel is
 * cleared.
 */
class MattressBreathAbnormalViewModel @Inject constructor(private val repository: DeviceParameterProRepository) :
    ViewModel() {
    /**
     * Drives the loading UI: LOADING_VIEW while querying, LOADING_Dialog while saving, and INIT
     * otherwise.
     */
    val request: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    /**
     * Stays null until the first query completes; each query replaces the whole bean rather than
     * editing the one already held.
     */
    val config = mutableStateOf<MattressBreathConfigBean?>(null)

    fun queryMattressBreath(objectId:String,pageType:String) {
        request.value = NetWorkStatusEnum.LOADING_VIEW
        // The extra block handed to catchLaunch also resets request to INIT, so the loading state
        // is cleared there as well as in the main body.
        viewModelScope.catchLaunch({
            request.value = NetWorkStatusEnum.INIT
        }) {
            val queryBean = repository.query2(objectId,pageType)
            request.value = NetWorkStatusEnum.INIT
            // A non-"200" status only posts the server message; the bean below is still built,
            // with null fields wherever body or an entry is missing.
            if (queryBean.status != "200") {
                EventBusDealToast.postMes(queryBean.msg)
            }
            // Each value is the first care-config entry with the matching show type code
            config.value = MattressBreathConfigBean().apply {
                defaultLowestBreathRate = queryBean.body?.defaultCareConfig?.find { bean -> bean.showType == "421" }?.showParam
                defaultHighestBreathRate = queryBean.body?.defaultCareConfig?.find { bean -> bean.showType == "422" }?.showParam
                lowestBreathRate = queryBean.body?.careConfig?.find { bean -> bean.showType == "421" }?.showParam
                highestBreathRate = queryBean.body?.careConfig?.find { bean -> bean.showType == "422" }?.showParam
                // limitPeriod, unlike the other current values, has no default counterpart; a
                // careConfig holding only "421" and "422" entries would leave limitPeriod,
                // duration and both switches null.
                limitPeriod = queryBean.body?.careConfig?.find { bean -> bean.showType == "425" }?.showParam
                breathRateReminderSwitchLow = queryBean.body?.careConfig?.find { bean -> bean.showType == "220" }?.showParam
                defaultBreathRateReminderSwitchLow = queryBean.body?.defaultCareConfig?.find { bean -> bean.showType == "220" }?.showParam
                breathRateReminderSwitchHigh = queryBean.body?.careConfig?.find { bean -> bean.showType == "407" }?.showParam
                defaultBreathRateReminderSwitchHigh = queryBean.body?.defaultCareConfig?.find { bean -> bean.showType == "407" }?.showParam
                duration = queryBean.body?.careConfig?.find { bean -> bean.showType == "423" }?.showParam
                defaultDuration = queryBean.body?.defaultCareConfig?.find { bean -> bean.showType == "423" }?.showParam
            }
        }
    }

    fun changeMattressBreathConfig(
        navHostController: NavHostController,
        careObjectId:String,
        pageType:String,
        lowestHeartRate: String,
        highestHeartRate: String,
        limitPeriod:Int,
        duration:Int,
        breathRateReminderSwitchLow:String?,
        breathRateReminderSwitchHigh:String?
    ) {
        // Uses the dialog loading state rather than the full-view one used by the query.
        request.value = NetWorkStatusEnum.LOADING_Dialog
        viewModelScope.catchLaunch({
            request.value = NetWorkStatusEnum.INIT
        }) {
            // These codes mirror the ones read in queryMattressBreath, so a saved value comes back
            // in the same field; limitPeriod and duration become decimal strings, e.g. 30 becomes
            // "30".
            val careConfig = listOf(
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "421"
                    showParam = lowestHeartRate
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "422"
                    showParam = highestHeartRate
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "425"
                    showParam = limitPeriod.toString()
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "423"
                    showParam = duration.toString()
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "220"
                    showParam = breathRateReminderSwitchLow.toString()
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "407"
                    showParam = breathRateReminderSwitchHigh.toString()
                }
            )
            // All six entries go out in a single changeSetting call.
            val changeBean = repository.changeSetting(careObjectId,pageType,careConfig)
            if (changeBean.status == "200") {
                EventBusDealToast.postMes("保存成功")
                // The screen is left only after a "200" status; on failure it stays open with the
                // entered values.
                navHostController.popBackStack()
            } else {
                EventBusDealToast.postMes(changeBean.msg)
            }
            // Runs after either branch, clearing the dialog once the result is handled.
            request.value = NetWorkStatusEnum.INIT
        }
    }
}
