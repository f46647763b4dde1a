/*
 * Turns an elder list, a device list, a load status and a selected elder index into one screen
 * state, and sends one-off navigation events. UI intents go through action, which launches
 * coroutines that call the elder-list or device-list getters or change the selected index. The
 * getters write back through the update lambdas into findDevicesContentFlow. screenState combines
 * that flow with currentElderIndexFlow through the three mapping lambdas. The init block reloads
 * devices on every index value, starting with the initial -1.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

import android.content.Context
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.ElderDeviceBean
import com.valrovex.mymodule.usecase.GetDeviceListUseCase2
import com.valrovex.mymodule.usecase.GetFamilyElderListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FindDevicesStateHolder(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val getFamilyElderListUseCase: GetFamilyElderListUseCase,
    private val getDeviceListUseCase: GetDeviceListUseCase2,
) {

    /**
     * A null list leaves the network status as it is, while an empty list replaces it with a hint
     * text.
     */
    private val findDevicesContentFlow = MutableStateFlow(FindDevicesContent())
    /**
     * -1 means no elder has been chosen yet; GetElderList turns it into 0.
     */
    private val currentElderIndexFlow = MutableStateFlow<Int>(-1)

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent while nothing collects is lost.
     */
    private val _event = MutableSharedFlow<FindDevicesEvent>()
    val event = _event.asSharedFlow()

    /**
     * Each update lambda copies the content and replaces one field, so the other two fields keep
     * their values.
     */
    private val updateNetWorkStatus: (NetWorkStatusEnum) -> Unit = { newState ->
        findDevicesContentFlow.value = findDevicesContentFlow.value.copy(netWorkStatus = newState)
    }
    private val updateElderContent: (List<ElderBean>?) -> Unit = { newState ->
        findDevicesContentFlow.value = findDevicesContentFlow.value.copy(elderContent = newState)
    }
    private val updateDeviceContent: (List<ElderDeviceBean>?) -> Unit = { newState ->
        findDevicesContentFlow.value = findDevicesContentFlow.value.copy(deviceContent = newState)
    }

    // An empty elder or device list overrides the network status with a hint
    private val netWorkContentState: (
        NetWorkStatusEnum,
        List<ElderBean>?,
        List<ElderDeviceBean>?,
    ) -> NetWorkStatusEnum = { netWorkContent, elderContent, deviceContent ->
        if (elderContent != null && elderContent.isEmpty()) {
            // This check comes first, so an empty elder list shows this hint even when the device
            // list is also empty; with elders null and devices empty, the second hint is shown.
            NetWorkStatusEnum.VIEW_203(des = "当前无管理的长者")
        } else if (deviceContent != null && deviceContent.isEmpty()) {
            NetWorkStatusEnum.VIEW_203(des = "该长者没有可查找的设备")
        } else {
            netWorkContent
        }
    }

    /**
     * Null and empty both dismiss the elder selector, and the index passed on may still be -1.
     */
    private val elderContentState: (List<ElderBean>?, Int) -> FindElderContentState =
        { elderContent, currentElderIndex ->
            if (elderContent != null) {
                if (elderContent.isEmpty()) {
                    FindElderContentState.Dismiss
                } else {
                    FindElderContentState.Show(elderContent, currentElderIndex)
                }
            } else {
                FindElderContentState.Dismiss
            }
        }

    private val deviceContentState: (List<ElderDeviceBean>?) -> FindDeviceContentState =
        { deviceContent ->
            if (deviceContent != null) {
                if (deviceContent.isEmpty()) {
                    FindDeviceContentState.Dismiss
                } else {
                    FindDeviceContentState.Show(deviceContent)
                }
            } else {
                FindDeviceContentState.Dismiss
            }
        }

    /**
     * A change to either the content or the index produces a new state; Dismiss is only the value
     * before the first combination, and the upstream stays active for 5 seconds after the last
     * collector leaves.
     */
    val screenState: StateFlow<FindDevicesState> =
        combine(findDevicesContentFlow, currentElderIndexFlow) { findDevicesContent, currentElderIndex ->
            FindDevicesState.Show(
                netWorkContentState = netWorkContentState(
                    findDevicesContent.netWorkStatus,
                    findDevicesContent.elderContent,
                    findDevicesContent.deviceContent
                ),
                elderContentState = elderContentState(
                    findDevicesContent.elderContent,
                    currentElderIndex
                ),
                deviceContentState = deviceContentState(findDevicesContent.deviceContent)
            )
        }
            .stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(5000),
                FindDevicesState.Dismiss
            )

    /**
     * Each intent runs in its own launched coroutine, so action returns at once and loads may
     * finish out of order.
     */
    val action: (FindDevicesIntent) -> Unit = { event ->
        when (event) {
            is FindDevicesIntent.GetElderList -> {
                coroutineScope.launch {
                    // A chosen index survives a reload: 2 reloads with 2, while -1 reloads with 0.
                    getElderList(
                        if (currentElderIndexFlow.value != -1) currentElderIndexFlow.value else 0
                    )
                }
            }

            is FindDevicesIntent.ElderSelected -> {
                coroutineScope.launch {
                    // StateFlow ignores an equal value, so picking the same elder again does not
                    // reload devices.
                    currentElderIndexFlow.value = event.index
                }
            }

            is FindDevicesIntent.Refresh -> {
                coroutineScope.launch {
                    // With no elders loaded, whether null or empty, a refresh fetches elders from
                    // index 0; otherwise only the current elder's devices are fetched again.
                    if (findDevicesContentFlow.value.elderContent.isNullOrEmpty()) {
                        getElderList(
                            0
                        )
                    } else {
                        getDeviceList()
                    }
                }
            }

            is FindDevicesIntent.GotoFindDevicesMap -> {
                coroutineScope.launch {
                    // Nothing is emitted while the elder list is null; missing device fields fall
                    // back to category 0, an empty id and iteration number "0".
                    findDevicesContentFlow.value.elderContent?.let {
                        _event.emit(
                            FindDevicesEvent.GotoFindDevicesMap(
                                careObjectId = it[currentElderIndexFlow.value].careObjectId,
                                deviceCategory = event.item.deviceCategory ?: 0,
                                deviceId = event.item.deviceId ?: "",
                                deviceIterationNumber = (event.item.deviceIterationNumber ?: 0).toString()
                            )
                        )
                    }
                }
            }
        }
    }

    private val getElderList = ElderListGetter(
        coroutineScope = coroutineScope,
        getFamilyElderListUseCase = getFamilyElderListUseCase,
        emitEvent = _event::emit,
        updateCurrentElderIndex = { newState -> currentElderIndexFlow.value = newState },
        updateElderList = updateElderContent,
    )

    /**
     * Index and elder list are read through lambdas at call time, so each call sees the latest
     * values.
     */
    private val getDeviceList = DeviceListGetter(
        coroutineScope = coroutineScope,
        emitEvent = _event::emit,
        getDeviceListUseCase = getDeviceListUseCase,
        getCurrentElderIndex = currentElderIndexFlow::value,
        getElderContent = { findDevicesContentFlow.value.elderContent },
        updateNetWorkStatus = updateNetWorkStatus,
        updateDeviceList = updateDeviceContent,
    )

    init {
        // Reload the device list whenever the selected elder changes
        coroutineScope.catchLaunch {
            // collectLatest gets the current value first, so this runs once when the holder is
            // created; a load still suspended when the index changes is cancelled for the new one.
            currentElderIndexFlow.collectLatest {
                getDeviceList.invoke()
            }
        }
    }
}
