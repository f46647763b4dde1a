/*
 * Loads and saves one care object's heart-rate alert settings for a Compose screen.
 * queryMattressHeart fetches the current and default care config lists and copies entries, picked
 * by showType code, into a new MattressHeartConfigBean published through config.
 * changeMattressHeartConfig sends the thresholds back as showType/showParam pairs. It reuses the
 * two reminder switch values from config, so a query should finish first or those switches are
 * sent as null. request carries the loading or failure state that the UI observes.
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
import com.valrovex.mymodule.bean.response.MattressHeartConfigBean
import com.valrovex.mymodule.repository.DeviceParameterProRepository

import javax.inject.Inject

class MattressHeartAbnormalViewModel @Inject constructor(private val repository: DeviceParameterProRepository):ViewModel() {

    /**
     * Holds LOADING_VIEW while querying and LOADING_Dialog while saving. It becomes FAIL on a
     * non-200 query and returns to INIT after success or when errorAction runs.
     */
    val request: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    /**
     * Stays null until the first successful query. Each query assigns a new bean rather than
     * mutating the old one.
     */
    val config: MutableState<MattressHeartConfigBean?> = mutableStateOf<MattressHeartConfigBean?>(null)


    fun queryMattressHeart(objectId:String,pageType:String){
        viewModelScope.catchLaunch(
            errorAction = {
                request.value = NetWorkStatusEnum.INIT
            }
        ){
            request.value = NetWorkStatusEnum.LOADING_VIEW
            val response = repository.query2(objectId,pageType)
            // The status is compared as the string "200". On any other status the message is shown
            // as a toast, and config keeps whatever it held before.
            if(response.status =="200"){
                request.value = NetWorkStatusEnum.INIT
                val bean = MattressHeartConfigBean()
                // Each field takes the showParam of the first entry with the matching code. A null
                // body, a null list or no matching entry leaves the field null. The same code is
                // read from careConfig for current values and from defaultCareConfig for defaults.
                bean.defaultLowestHeartRate = response.body?.defaultCareConfig?.filter { it.showType =="414" }?.firstOrNull()?.showParam
                bean.defaultHighestHeartRate = response.body?.defaultCareConfig?.filter { it.showType =="415" }?.firstOrNull()?.showParam
                bean.lowestHeartRate = response.body?.careConfig?.filter { it.showType =="414" }?.firstOrNull()?.showParam
                bean.highestHeartRate = response.body?.careConfig?.filter { it.showType =="415" }?.firstOrNull()?.showParam
                bean.limitPeriod = response.body?.careConfig?.filter { it.showType =="418" }?.firstOrNull()?.showParam
                bean.duration = response.body?.careConfig?.filter { it.showType =="416" }?.firstOrNull()?.showParam
                bean.heartRateReminderSwitchLow = response.body?.careConfig?.filter { it.showType =="213" }?.firstOrNull()?.showParam
                bean.defaultHeartRateReminderSwitchLow = response.body?.defaultCareConfig?.filter { it.showType =="213" }?.firstOrNull()?.showParam
                bean.heartRateReminderSwitchHigh = response.body?.careConfig?.filter { it.showType =="235" }?.firstOrNull()?.showParam
                bean.defaultHeartRateReminderSwitchHigh = response.body?.defaultCareConfig?.filter { it.showType =="235" }?.firstOrNull()?.showParam
                bean.defaultDuration = response.body?.defaultCareConfig?.filter { it.showType =="416" }?.firstOrNull()?.showParam
                config.value = bean
            }else{
                request.value = NetWorkStatusEnum.FAIL
                EventBusDealToast.postMes(response.msg)
            }
        }
    }

    fun changeMattressHeartConfig(navHostController: NavHostController,
                                  careObjectId:String,
                                  pageType:String,
                                  lowestHeartRate:Int,
                                  highestHeartRate:Int,
                                  limitPeriod:Int,
                                  duration:Int){
        // Set before launching, so the dialog state is in place before the request starts.
        request.value = NetWorkStatusEnum.LOADING_Dialog
        viewModelScope.catchLaunch(
            errorAction = {
                request.value = NetWorkStatusEnum.INIT
            }
        ) {
            val config0 = DeviceParameterSecondBean.CareConfigBean()
            config0.showType = "414"
            config0.showParam = lowestHeartRate.toString()

            val config1 = DeviceParameterSecondBean.CareConfigBean()
            config1.showType = "415"
            config1.showParam = highestHeartRate.toString()

            val config2 = DeviceParameterSecondBean.CareConfigBean()
            config2.showType = "416"
            config2.showParam = duration.toString()

            val config3 = DeviceParameterSecondBean.CareConfigBean()
            config3.showType = "418"
            config3.showParam = limitPeriod.toString()

            val config4 = DeviceParameterSecondBean.CareConfigBean()
            config4.showType = "213"
            // The switch values are not parameters; they are copied from the last loaded config
            // and are null if nothing was loaded.
            config4.showParam = config.value?.heartRateReminderSwitchLow

            val config5 = DeviceParameterSecondBean.CareConfigBean()
            config5.showType = "235"
            config5.showParam = config.value?.heartRateReminderSwitchHigh


            // All six entries are always sent together, with the integers written as decimal
            // strings, for example 50 becomes "50".
            val response = repository.changeSetting(careObjectId,pageType,listOf(
                config0,config1,config2,config3,config4,config5)
            )
            if(response.status =="200"){
                EventBusDealToast.postMes("保存成功")
                // The screen leaves only on success; on failure it stays so the values can be
                // edited and saved again.
                navHostController.popBackStack()
            }else{
                EventBusDealToast.postMes(response.msg)
            }
            // Runs after both branches, after popBackStack on success. If an exception is thrown,
            // errorAction sets INIT instead.
            request.value = NetWorkStatusEnum.INIT
        }
    }

}
