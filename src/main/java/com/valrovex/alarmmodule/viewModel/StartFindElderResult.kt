/*
 * Handles a start-search response through three resultBase callbacks. On success it saves recordId
 * and trackGroupId to preferences and replaces job with a timed result request. On failure it
 * resets netRequest to INIT and shows a toast. For a special code it answers true only for
 * STATUS_201, then uses stored state to resume or reset.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.resultBase
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.config.LbDeviceType
import kotlinx.coroutines.launch

internal suspend fun FindElderMapViewModel.startFindElderResult(
    bean: ResponseBaseBean<Any>?,
    deviceId: String,
    deviceCategory: Int
) {
    // A null bean runs none of the callbacks, leaving netRequest unchanged.
    bean?.resultBase({ result, _ ->
        LogUtil.d("startFindElder onSuccess result=${result}")
        (result as? Map<*, *>)?.let { map ->
            val recordId = map["recordId"] as? String
            // If result is not a Map nothing here runs; a missing or non-String key gives null,
            // which still overwrites trackGroupId.
            trackGroupId = map["trackGroupId"] as? String
            LogUtil.d("startFindElder onSuccess trackGroupId=${trackGroupId}")
            addStatusToPreferences(deviceId, recordId, trackGroupId)
            // The old job is cancelled before its reference is replaced, so it is not left running
            // untracked.
            job?.cancel()
            // The delay is 100L for DEVICE_TYPE_NB_AG and 180000L for every other category.
            job =
                requestResultWithTimeout(
                    if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AG) 100L else 180000L,
                    recordId
                )
        }
    }, onFailure = { error ->
        LogUtil.d("startFindElder onFailure error message=${error}")
        netRequest.value = NetWorkStatusEnum.INIT
        viewModelScope.launch {
            //失败处理
            _showToastEvent.emit(error ?: "开启查找失败")
        }
    }, onSpecial = { code, message ->
        if (code == NetWorkConfig.STATUS_201) {
            LogUtil.d("startFindElder onSpecial error message=${message}")
            viewModelScope.launch {
                _showToastEvent.emit(message ?: "开启查找失败")
                // No stored entry, or an entry without recordId, resets netRequest to INIT.
                this@startFindElderResult.getRecordIdFromPreferences(deviceId)?.let {
                    if (it["recordId"] as String? == null) {
                        netRequest.value = NetWorkStatusEnum.INIT
                    } else {
                        //对象未销毁并且取消了
                        if (job != null && job!!.isCancelled) {
                            // Resumes only when job exists and is cancelled; a null or active job
                            // leaves state unchanged.
                            trackGroupId = it["trackGroupId"] as String?
                            LogUtil.d("onSpecial getRecordIdFromPreferences trackGroupId=${trackGroupId}")
                            // A missing stored delay becomes 0L.
                            startFindElderResume(
                                (it["delay"] as String?)?.toLong() ?: 0L,
                                it["recordId"]!! as String
                            )
                        }
                    }
                } ?: run {
                    netRequest.value = NetWorkStatusEnum.INIT
                }
            }
            // Returns true at once, before the launched coroutine shows the toast and reads
            // preferences.
            true
        } else {
            // Any code other than STATUS_201 returns false without changing state.
            false
        }
    })
}
