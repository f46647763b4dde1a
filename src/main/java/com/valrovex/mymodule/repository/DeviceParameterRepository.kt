/*
 * Forwards reminder, position-cycle, learning and mattress alarm config calls to the device
 * Retrofit client, one suspend method per endpoint, returning the response beans as they arrive.
 * Only the three remind methods hold logic: each picks between two endpoint families from the
 * device category, so get, add and delete stay on the same family when given the same category.
 * Mattress settings come in query and change pairs per alarm kind (heart, breath, breath stop,
 * leaving bed, frequent), and each change takes the mattressDisposeId plus scalar fields rather
 * than a bean.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.api.DeviceParameterApi
import com.valrovex.mymodule.bean.response.MattressBreathConfigBean
import com.valrovex.mymodule.bean.response.MattressBreathStopBean
import com.valrovex.mymodule.bean.response.MattressFrequentConfigBean
import com.valrovex.mymodule.bean.response.MattressHeartConfigBean
import com.valrovex.mymodule.bean.response.MattressLeaveBedOutTimeConfigBean
import com.valrovex.mymodule.bean.response.StartLearningBean
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import com.valrovex.mymodule.bean.response.Wt1dTimeCycleResponse
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class DeviceParameterRepository @Inject constructor(@HttpDeviceRetrofit private val retrofit: Retrofit, private val moshi: Moshi) {

    /**
     * Created once per repository from the injected client; every method below goes through this
     * proxy.
     */
    val api = retrofit.create(DeviceParameterApi :: class.java)

    // NB_WT1D and NB_T devices use the first set of remind endpoints, all others the "2" variants
    suspend fun getWt1dRemind(careObjectId : String,deviceCategory : Int, deviceId : String?) : ResponseBaseBean<WT1dRemindBean>{
        // Example: a category equal to DEVICE_TYPE_NB_T fails both inequalities and reaches
        // getWT1dRemind with the category as a decimal string and the possibly null deviceId; any
        // other category takes getWT1dRemind2, which gets neither.
        return if (deviceCategory != LbDeviceType.DEVICE_TYPE_NB_WT1D && deviceCategory != LbDeviceType.DEVICE_TYPE_NB_T)
            api.getWT1dRemind2(careObjectId)
        else
            api.getWT1dRemind(careObjectId,deviceCategory.toString(), deviceId)
    }

    /**
     * Uses the same category split as getWt1dRemind, so pass the category of the device whose
     * remind list the taskId came from.
     */
    suspend fun deleteRemind(taskId : String,deviceCategory : Int)  : ResponseBaseBean<Any> {
        return if (deviceCategory != LbDeviceType.DEVICE_TYPE_NB_WT1D && deviceCategory != LbDeviceType.DEVICE_TYPE_NB_T)
            api.deleteRemind2(taskId)
        else
            api.deleteRemind(taskId)
    }

    suspend fun addOrChangeRemind(bean : WT1dRemindBean.DataBean,deviceCategory : Int) : ResponseBaseBean<Any> {
        return if (deviceCategory != LbDeviceType.DEVICE_TYPE_NB_WT1D && deviceCategory != LbDeviceType.DEVICE_TYPE_NB_T)
            // Both branches serialize the bean identically into a UTF-8 JSON body; only the target
            // endpoint differs.
            api.addOrChangeRemind2(moshi.adapter(WT1dRemindBean.DataBean :: class.java).toJson(bean).toRequestBody("application/json;charset=utf-8".toMediaType()))
        else
            api.addOrChangeRemind(moshi.adapter(WT1dRemindBean.DataBean :: class.java).toJson(bean).toRequestBody("application/json;charset=utf-8".toMediaType()))
    }

    suspend fun queryWt1dTimeCycle(careObjectId: String) : ResponseBaseBean<Wt1dTimeCycleResponse>{
        return api.queryWt1dTimeCycle(careObjectId)
    }

    suspend fun getCanStartLeaningList() : ResponseBaseBean<StartLearningBean>{
        return api.getCanStartLeaningList()
    }

    /**
     * Both values are passed through as strings; no check against the list from
     * getCanStartLeaningList is made here.
     */
    suspend fun deviceStartLeaning(gatewayIotDeviceId : String,matchDeviceCategory : String) : ResponseBaseBean<Any>{
        return api.deviceStartLeaning(gatewayIotDeviceId, matchDeviceCategory)
    }

    /**
     * The cycle is sent as a String exactly as given; no formatting or checks happen here.
     */
    suspend fun setWt1dTimeCycle(careObjectId : String,positionCycle : String) : ResponseBaseBean<Any>{
        return api.setWt1dTimeCycle(careObjectId, positionCycle)
    }

    suspend fun queryMattressHeartConfig(careObjectId: String) : ResponseBaseBean<MattressHeartConfigBean>{
        return api.queryMattressHeartConfig(careObjectId)
    }

    suspend fun changeMattressHeartConfig(careObjectId: String,
                                          lowestHeartRate: Int,
                                          highestHeartRate: Int,
                                          mattressDisposeId: String,
                                          limitPeriod: Int,
                                          duration: Int,
                                          heartRateReminderSwitchLow: Int,
                                          heartRateReminderSwitchHigh: Int)  : ResponseBaseBean<Any>{
        // All eight values go through unchanged and in this order; the low and high reminder
        // switches are Ints, separate from the rate bounds.
        return api.changeMattressHeartConfig(careObjectId, lowestHeartRate, highestHeartRate, mattressDisposeId, limitPeriod, duration, heartRateReminderSwitchLow, heartRateReminderSwitchHigh)
    }

    suspend fun queryMattressBreathConfig(careObjectId: String)  : ResponseBaseBean<MattressBreathConfigBean>{
        return api.queryMattressBreathConfig(careObjectId)
    }

    /**
     * Here the rate bounds keep the heart-rate parameter names but are Strings, unlike the Int
     * bounds of changeMattressHeartConfig, so callers must convert before calling.
     */
    suspend fun changeMattressBreathConfig(careObjectId: String,
                                           lowestHeartRate: String,
                                           highestHeartRate: String,
                                           mattressDisposeId: String,
                                           limitPeriod: Int,
                                           duration: Int,
                                           breathRateReminderSwitchLow: Int,
                                           breathRateReminderSwitchHigh: Int)  : ResponseBaseBean<Any>{
        return api.changeMattressBreathConfig(careObjectId, lowestHeartRate, highestHeartRate, mattressDisposeId, limitPeriod, duration, breathRateReminderSwitchLow, breathRateReminderSwitchHigh)
    }

    suspend fun queryMattressBreathStopConfig(careObjectId: String)  : ResponseBaseBean<MattressBreathStopBean>{
        return api.queryMattressBreathStopConfig(careObjectId)
    }

    suspend fun changeMattressBreathStopConfig(careObjectId: String,
                                               mattressDisposeId: String,
                                               limitPeriod: Int,
                                               duration: Int)  : ResponseBaseBean<Any>{
        // Takes no rate bounds or switches, only the period and duration along with the dispose
        // id.
        return api.changeMattressBreathStopConfig(careObjectId, mattressDisposeId, limitPeriod, duration)
    }

    /**
     * The cateObjectId argument is forwarded to the API as its only argument.
     */
    suspend fun queryMattressLeaveBedOutTimeConfig(cateObjectId: String) : ResponseBaseBean<MattressLeaveBedOutTimeConfigBean>{
        return api.queryMattressLeaveBedOutTimeConfig(cateObjectId)
    }

    suspend fun changeMattressOutTimeConfig(careObjectId: String,
                                            mattressDisposeId: String,
                                            duration: Int,
                                            limitPeriod: Int,
                                            isOpen: String,
                                            startTime: String,
                                            endTime: String) : ResponseBaseBean<Any>{
        // Argument order differs from the heart and breath methods: duration comes before
        // limitPeriod, and isOpen, startTime and endTime are Strings passed as given.
        return api.changeMattressOutTimeConfig(careObjectId, mattressDisposeId, duration, limitPeriod, isOpen, startTime, endTime)
    }

    suspend fun queryMattressFrequentConfig(careObjectId: String) : ResponseBaseBean<MattressFrequentConfigBean>{
        return api.queryMattressFrequentConfig(careObjectId)
    }

    suspend fun changeMattressFrequentConfig(careObjectId: String,
                                             mattressDisposeId: String,
                                             isOpen: String,
                                             duration: Int) : ResponseBaseBean<Any>{
        // Like the leave-bed change, isOpen is a String, not an Int as in the heart and breath
        // switches.
        return api.changeMattressFrequentConfig(careObjectId, mattressDisposeId, isOpen, duration)
    }

}
