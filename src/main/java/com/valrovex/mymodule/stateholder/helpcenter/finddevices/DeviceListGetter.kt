/*
 * Builds two closures that connect use cases to callbacks supplied by the caller. The closure from
 * ElderListGetter loads the elder list. While it loads, it clears the list and sets the index to
 * -1. When a result arrives, it stores the list and the saved index. The closure from
 * DeviceListGetter reads that list and index, then fetches the selected elder's devices, pushing a
 * null list and LOADING first, then either the list and SUCCESS or FAIL and a toast event. A
 * private helper keeps only devices whose category is in a fixed set.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.ElderDeviceBean
import com.valrovex.mymodule.usecase.GetDeviceListUseCase2
import com.valrovex.mymodule.usecase.GetFamilyElderListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 *  创建一个暴露给外面，外面调用这个类，这个类调用useCase 这层是不能调用外面实现类具体实现
 *  只能调用外面的传进来的接口
 */
fun DeviceListGetter(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (FindDevicesEvent) -> Unit,
    getDeviceListUseCase: GetDeviceListUseCase2,
    getCurrentElderIndex: () -> Int,
    getElderContent: () -> List<ElderBean>?,
    updateNetWorkStatus: (NetWorkStatusEnum) -> Unit,
    updateDeviceList: (List<ElderDeviceBean>?) -> Unit,
): () -> Unit {
    // Captured by the returned closure, so every call of that closure shares it, while each
    // DeviceListGetter call gets its own.
    var deviceListJob: Job? = null
    return {
    coroutineScope.catchLaunch {
        // Only the latest request may update the list; an earlier one still running is cancelled.
        deviceListJob?.cancel()
        // The flow below is launched as a child of this coroutine, so cancelling this Job also
        // stops that collection.
        deviceListJob = coroutineContext[Job]
        val elderList = getElderContent()
        // An index of -1 is what ElderListGetter sets while elders load, so a call during that
        // load does nothing.
        if (elderList.isNullOrEmpty() || getCurrentElderIndex() == -1) {
            return@catchLaunch
        }
        // Fetches for the selected elder's careObjectId, or for "" when that id is null.
        getDeviceListUseCase.invoke(getElderContent()?.get(getCurrentElderIndex())?.careObjectId?:"")
            .onStart {
                //清除上一次的设备列表
                updateDeviceList.invoke(null)
                // onStart runs before the use case emits, so the old list is gone while loading
                // shows.
                updateNetWorkStatus.invoke(NetWorkStatusEnum.LOADING_VIEW)
                LogUtil.d("DeviceListGetter onStart")
            }.onEach { result ->
                result?.resultData(
                    onSuccess = {
                        updateDeviceList.invoke(it)
                        updateNetWorkStatus.invoke(
                            NetWorkStatusEnum.SUCCESS)
                    }, onFailure = {
                        LogUtil.d("DeviceListGetter onFailure error message=${it}")
                        updateNetWorkStatus.invoke(
                            NetWorkStatusEnum.FAIL)
                        launch {
                            // emitEvent suspends, so the toast is sent from a child coroutine of
                            // this scope, which is also cancelled with deviceListJob.
                            emitEvent.invoke(FindDevicesEvent.ShowToast(msg = it.toString()))
                        }
                    }
                )

            }.defineCatch {
                LogUtil.d("DeviceListGetter catch error message")
                updateNetWorkStatus.invoke(NetWorkStatusEnum.FAIL)
                // Thrown errors get a fixed message, unlike onFailure, which shows the result's
                // own value.
                emitEvent.invoke(FindDevicesEvent.ShowToast(msg = "获取长者设备列表失败"))
            }.launchIn(this)
    }
    }
}

//提供一个过滤方法，只保留不返回location定位的设备类型
private fun filterDevicesByNoLocation (devices: List<ElderDeviceBean>?): List<ElderDeviceBean> {
    //不返回location定位的设备类型
    val noLocationDeviceType = setOf(
        LbDeviceType.DEVICE_TYPE_NB_WR,
        LbDeviceType.DEVICE_TYPE_NB_WH,
        LbDeviceType.DEVICE_TYPE_NB_WT,
        LbDeviceType.DEVICE_TYPE_NB_WR1D,
        LbDeviceType.DEVICE_TYPE_NB_WT1D,
        LbDeviceType.DEVICE_TYPE_DS_WR,
        LbDeviceType.DEVICE_TYPE_NB_AG
    )
    // A null input gives an empty list rather than null.
    return devices?.filter { device -> device.deviceCategory in noLocationDeviceType } ?: emptyList()
}

/**
 *  创建一个暴露给外面，外面调用这个类，这个类调用useCase 这层是不能调用外面实现类具体实现
 *  只能调用外面的传进来的接口
 *
 *  成员都需要传递一遍接口进来，访问外面的
 *
 */
fun ElderListGetter(
    coroutineScope: CoroutineScope,
    getFamilyElderListUseCase: GetFamilyElderListUseCase,
    emitEvent: suspend (FindDevicesEvent) -> Unit,
    updateCurrentElderIndex: (Int) -> Unit,
    updateElderList: (List<ElderBean>?) -> Unit,
): (savedElderIndex:Int) -> Unit = {savedElderIndex ->
    coroutineScope.catchLaunch {
        getFamilyElderListUseCase.invoke(false)
            .onStart {
                // Clearing both first makes DeviceListGetter return early until the new list
                // arrives.
                updateElderList.invoke(null)
                updateCurrentElderIndex.invoke(-1)
                LogUtil.d("ElderListGetter: onStart")
            }.onEach {
                updateElderList.invoke(it)
                // The list is set before the index, so a reader reacting to the new index sees the
                // new list.
                updateCurrentElderIndex.invoke(savedElderIndex)
                LogUtil.d("ElderListGetter: result list=${it} size=${it?.size} updateCurrentElderIndex=${savedElderIndex}")
            }.defineCatch {
                // Only the list is reset here; the index keeps its last value, which is -1 if
                // nothing was emitted.
                updateElderList.invoke(emptyList())
            }.launchIn(this)
    }
}
