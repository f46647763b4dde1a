/*
 * Loads an elder's devices as a flow and turns them into upgrade-page rows, passed out through the
 * update callbacks. DeviceListGetter returns a trigger closure. Each run reads the current elder,
 * index and page from the supplied getters, so that state stays with the caller. On success the
 * devices pass through filterDevicesByType, then filterDevicesByNoNeedUpdate, then
 * getWrapElderDeviceList. Progress is reported as LOADING_VIEW, SUCCESS or FAIL, and a failed
 * result also emits a toast event.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.normal.UpgradeDeviceType
import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean
import com.valrovex.mymodule.bean.response.ElderDeviceBean
import com.valrovex.mymodule.usecase.GetDeviceListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Returns a trigger. Each call launches a collection for the currently selected elder and cancels the previous one.
 */
fun DeviceListGetter(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (event: DeviceUpgradeEvent) -> Unit,
    getDeviceListUseCase: GetDeviceListUseCase,
    getCurrentPage: () -> UpgradeDeviceType,
    getCurrentElderIndex: () -> Int,
    getElderContent: () -> List<ElderBean>?,

    updateNetWorkStatus: (netWorkStatusEnum: NetWorkStatusEnum) -> Unit,
    updateDeviceList: (deviceList: List<WrapElderDeviceBean>?) -> Unit,
): () -> Unit {

    // Captured by the returned closure and shared by every trigger call, it holds the collection
    // of the most recent flow so the next call can cancel it.
    var deviceListJob: Job? = null

    return {
        coroutineScope.catchLaunch {
            // Stops early when the elder list is null or empty (the null case makes the comparison
            // true as well) or when no elder is selected (index -1).
            if (getElderContent()?.isEmpty() != false || getCurrentElderIndex() == -1) {
                return@catchLaunch
            }
            getDeviceListUseCase.invoke(
                getElderContent()?.get(getCurrentElderIndex())?.careObjectId ?: ""
            ).onStart {
                // Runs before the first emission, so the previous elder's or page's rows are
                // cleared while loading is shown.
                updateDeviceList(null)
                updateNetWorkStatus(NetWorkStatusEnum.LOADING_VIEW)
                LogUtil.d("DeviceListGetter onStart")
            }.onEach { resultData ->

                resultData?.resultData(onSuccess = {


                    LogUtil.d("DeviceListGetter onSuccess result data=$it")

                    val currentPage = getCurrentPage() //设备类型

                    LogUtil.d("DeviceListGetter getCurrentPage type=${currentPage.title}")

                    //当前设备页面设备过滤
                    val filterDevices: List<ElderDeviceBean>? =
                        filterDevicesByType(devices = it, type = currentPage)

                    LogUtil.d("DeviceListGetter filterDevicesByType filterDevices=${filterDevices}")

                    //过滤不需要升级的设备
                    val filterDevicesByNoNeedUpdate: List<ElderDeviceBean>? =
                        filterDevicesByNoNeedUpdate(filterDevices)
                    LogUtil.d("DeviceListGetter filterDevicesByNoNeedUpdate filterDevicesByNoNeedUpdate=${filterDevicesByNoNeedUpdate}")

                    //升级设备列表处理
                    val wrapElderDeviceList: List<WrapElderDeviceBean> =
                        getWrapElderDeviceList(filterDevicesByNoNeedUpdate)

                    LogUtil.d("DeviceListGetter getWrapElderDeviceList wrapElderDeviceList=$wrapElderDeviceList")

                    updateDeviceList(wrapElderDeviceList)
                    updateNetWorkStatus(NetWorkStatusEnum.SUCCESS)
                }, onFailure = {
                    LogUtil.d("DeviceListGetter onFailure error message=${it.toString()}")
                    updateNetWorkStatus(NetWorkStatusEnum.FAIL)
                    launch {
                        // Sent from a separate coroutine started in the catchLaunch scope, so
                        // showing the toast does not hold up the status update above it.
                        emitEvent(DeviceUpgradeEvent.ShowToast(it.toString()))
                    }
                })
            }.defineCatch {
                updateNetWorkStatus(NetWorkStatusEnum.FAIL)
            }.let { flow ->
                deviceListJob?.cancel()
                // The old collection is cancelled before the new one starts, so only the latest
                // trigger can update the list and status. The new job runs in the scope of this
                // launch.
                deviceListJob = flow.launchIn(this)
            }
        }
    }
}

/**
 * 老人设备列表转升级设备页面列表
 */
fun getWrapElderDeviceList(
    originalDevices: List<ElderDeviceBean>?,
): List<WrapElderDeviceBean> {

    // 创建最终的结果列表
    val result = mutableListOf<WrapElderDeviceBean>()
    // 先根据图标和名字，将列表进行分组

    val groupList: Map<
            Pair<Int, String>, List<ElderDeviceBean>
            >? = originalDevices?.groupBy {
        // 使用图标和名字组成的 Pair 作为 key
        Pair(
            LbDeviceProperty.getDeviceSmallIcon(
                it.deviceCategory ?: 0,
                it.deviceIterationNumber.toString()
            ),
            LbDeviceProperty.getDeviceNameShort(
                it.deviceCategory ?: 0,
                it.deviceIterationNumber.toString()
            )
        )
    }



    // groupBy keeps keys in the order they first appear. For example, devices A and B with the
    // same icon and short name, followed by C with another, give two rows: [A, B] first, then [C].
    groupList?.forEach { (entry, devices) ->
        // 判断当前分组是否存在 isLatestVersion 为 0 的设备
        val hasUnlatestVersionDevice = devices.any {
            // A single device with isLatestVersion 0 marks the whole row as having a new version;
            // any other value leaves that device unflagged.
            it.isLatestVersion == 0
        }
        result.add(
            WrapElderDeviceBean(
                devName = entry.second,
                imgRes = entry.first,
                haveNewVersion = hasUnlatestVersionDevice,
                elderDeviceList = devices
            )
        )
    }

    // An empty list is returned when the input is null, so the caller never receives null here.
    return result
}


fun filterDevicesByType(
    devices: List<ElderDeviceBean>?,
    type: UpgradeDeviceType
): List<ElderDeviceBean>? {
    // A null list is returned as null. The WEARABLE_DEVICE page keeps only positionType 0, and
    // every other page type keeps all the rest, so the two pages split the devices between them.
    return devices?.filter { elderDeviceBean ->
        // 根据 type 进行筛选
        when (type) {
            UpgradeDeviceType.WEARABLE_DEVICE -> {
                // 如果 type 是 WEARABLE_DEVICE，返回 positionType 为 POSITION_TYPE_WEARABLE 的设备
                elderDeviceBean.positionType == POSITION_TYPE_WEARABLE
            }

            else -> {
                // 其他情况，返回 positionType 不等于 POSITION_TYPE_WEARABLE 的设备
                elderDeviceBean.positionType != POSITION_TYPE_WEARABLE
            }
        }
    }
}

/**
 * Value of positionType that filterDevicesByType treats as a wearable device.
 */
const val POSITION_TYPE_WEARABLE = 0

fun filterDevicesByNoNeedUpdate(devices: List<ElderDeviceBean>?): List<ElderDeviceBean>? {
    // 整类不需要升级的设备类型
    val noNeedUpdateCategories = setOf(
        LbDeviceType.DEVICE_TYPE_NB_I,
        LbDeviceType.DEVICE_TYPE_NB_AR,
        LbDeviceType.DEVICE_TYPE_DS_WR,
        LbDeviceType.DEVICE_TYPE_NB_AY,
        LbDeviceType.DEVICE_TYPE_NB_AC,
        LbDeviceType.DEVICE_TYPE_NB_AG,
        LbDeviceType.DEVICE_TYPE_NB_MC,
        LbDeviceType.DEVICE_TYPE_NB_AT,
        LbDeviceType.DEVICE_TYPE_NB_AZ,
        LbDeviceType.DEVICE_TYPE_NB_WT1D,
        LbDeviceType.DEVICE_TYPE_NB_WR1D,
        LbDeviceType.DEVICE_TYPE_UNKNOWN_4,
        LbDeviceType.DEVICE_TYPE_HOLDER,
        LbDeviceType.DEVICE_TYPE_NB_AN,
        LbDeviceType.DEVICE_TYPE_NB_WT
    )
    // The specific branches are checked before the set, so NB_AN, NB_WT and NB_AC are kept or
    // dropped by iteration number even though they are in the set. For example, NB_AC with
    // iteration 5 stays and with 4 is dropped, NB_AN with 101 is dropped and with 7 stays, and
    // NB_T only loses iteration 8. A null list is returned as null.
    return devices?.filter { resultData ->
        when (resultData.deviceCategory) {
            // 1. 过滤掉 device_iteration_number = 101/3 的设备
            LbDeviceType.DEVICE_TYPE_NB_AN ->
                resultData.deviceIterationNumber != 101 && resultData.deviceIterationNumber != 3

            // 2. 过滤掉 device_iteration_number = 100/102 的设备
            LbDeviceType.DEVICE_TYPE_NB_WT ->
                resultData.deviceIterationNumber != 100 && resultData.deviceIterationNumber != 102

            // 3. 过滤掉 device_iteration_number = 8 的设备
            LbDeviceType.DEVICE_TYPE_NB_T -> resultData.deviceIterationNumber != 8

            // 4. 只保留 device_iteration_number = 5 的设备
            LbDeviceType.DEVICE_TYPE_NB_AC -> resultData.deviceIterationNumber == 5

            // 5. 过滤掉整类不需要升级的设备
            else -> resultData.deviceCategory !in noNeedUpdateCategories
        }
    }

}
