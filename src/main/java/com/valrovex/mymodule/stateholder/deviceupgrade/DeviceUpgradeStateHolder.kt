/*
 * Holds the state of a device-upgrade screen split over three flows: a content snapshot, the
 * current page and the selected elder index. Intents go through `action`, which changes those
 * flows or emits one-off events on a shared flow. `screenState` combines content and index into
 * one render state. The init block reloads devices whenever the page or index changes. Loading and
 * scan checks are done by getter objects that read and write the flows through lambdas passed at
 * construction.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.content.Context
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.normal.UpgradeDeviceType
import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean
import com.valrovex.mymodule.usecase.GetDeviceListUseCase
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

class DeviceUpgradeStateHolder(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val getFamilyElderListUseCase: GetFamilyElderListUseCase,
    private val getDeviceListUseCase: GetDeviceListUseCase
    ) {

    private val currentPageFlow: MutableStateFlow<UpgradeDeviceType> = MutableStateFlow(UpgradeDeviceType.WEARABLE_DEVICE)

    private val deviceUpgradeContentFlow: MutableStateFlow<DeviceUpgradeContent> = MutableStateFlow(DeviceUpgradeContent())

    /**
     * -1 means no elder has been chosen yet; GetElderList maps it to 0, but elderContentState
     * passes it through unchanged.
     */
    private val currentElderIndexFlow : MutableStateFlow<Int> = MutableStateFlow(-1)

    /**
     * With the default arguments there is no replay, so events emitted while nothing collects
     * `event` are lost.
     */
    private val _event = MutableSharedFlow<DeviceUpgradeEvent>()
    val event = _event.asSharedFlow()

    /**
     * Each update lambda rewrites one field through copy and keeps the rest of the snapshot, so
     * `screenState` recomputes after every call.
     */
    private val updateNetWorkStatus = { netWorkStatus: NetWorkStatusEnum ->
            deviceUpgradeContentFlow.value = deviceUpgradeContentFlow.value.copy(
                netWorkStatus = netWorkStatus
            )
    }

    private val updateElderContent = { elderContentList: List<ElderBean>? ->
        deviceUpgradeContentFlow.value = deviceUpgradeContentFlow.value.copy(
            elderContent = elderContentList
        )
    }

    private val updateDeviceContent = { deviceContentList: List<WrapElderDeviceBean>? ->
        deviceUpgradeContentFlow.value = deviceUpgradeContentFlow.value.copy(
            deviceContent = deviceContentList
        )
    }

    private val updateShowPermissionDialog = { show: Boolean ->
        deviceUpgradeContentFlow.value = deviceUpgradeContentFlow.value.copy(
            showPermissionDialog = show
        )
    }

    /**
     * Written by SaveChooseItem and read when Bluetooth opens and by PreScanChecker through
     * lambdas, so the values current at that moment are used, not those at construction.
     */
    var chooseItemDeviceType : Int = 0
    var chooseItemDeviceIterationNumber : String = ""

    /**
     * The branches call getElderList, getDeviceList and preCheckScan, which are declared further
     * down; this works because the lambda body runs only when invoked, after construction has
     * finished.
     */
    val action: (DeviceUpgradeIntent) -> Unit = { event: DeviceUpgradeIntent ->
        when (event) {
            is DeviceUpgradeIntent.GetElderList -> {
                coroutineScope.launch {
                    // For example, a first load with index -1 asks for elder 0, while a later
                    // reload keeps the elder already chosen, such as 2.
                    val index = if(currentElderIndexFlow.value == -1) 0
                            else currentElderIndexFlow.value

                    getElderList(index)
                }
            }

            is DeviceUpgradeIntent.ChangePage -> {
                coroutineScope.launch {
                    // Only sets the page; the init collector sees the new page and reloads the
                    // device list.
                    currentPageFlow.value = event.upgradeDeviceType
                }
            }

            is DeviceUpgradeIntent.SaveChooseItem -> {
                chooseItemDeviceType = event.deviceType
                chooseItemDeviceIterationNumber = event.deviceIterationNumber
            }

            is DeviceUpgradeIntent.ElderSelected -> {
                coroutineScope.launch {
                    // Setting the same index again does nothing, because StateFlow drops equal
                    // values, so no reload is triggered.
                    currentElderIndexFlow.value = event.index
                }
            }

            is DeviceUpgradeIntent.Refresh -> {
                coroutineScope.launch {
                    val content = deviceUpgradeContentFlow.value

                    // Null or empty elders means no elder list is loaded, so elders are fetched
                    // again from index 0; otherwise only the devices of the current elder are
                    // refreshed.
                    if(content.elderContent.isNullOrEmpty()) {
                        getElderList(0)
                    } else {
                        getDeviceList()
                    }
                }
            }

            is DeviceUpgradeIntent.ClickToScan -> {
                coroutineScope.launch {
                    // The dialog flag stays true until a PermissionResult intent clears it.
                    updateShowPermissionDialog.invoke(true)
                }
            }

            is DeviceUpgradeIntent.PermissionResult -> {
                coroutineScope.launch {
                    updateShowPermissionDialog.invoke(false)

                    // Only a granted permission goes on to the pre-scan checks; a denial ends the
                    // flow with a toast event.
                    if(event.havePermission) {
                        preCheckScan.invoke()
                    } else {
                        _event.emit(DeviceUpgradeEvent.ShowToast("权限被拒绝"))
                    }
                }
            }

            is DeviceUpgradeIntent.OpenBluetoothResult -> {
                coroutineScope.launch {
                    if(event.open) {
                        // Passes the saved choice from SaveChooseItem; the defaults 0 and "" are
                        // sent if no item was saved.
                        _event.emit(DeviceUpgradeEvent.GotoScan(
                            chooseItemDeviceType,chooseItemDeviceIterationNumber))
                    } else {
                        _event.emit(DeviceUpgradeEvent.ShowToast("蓝牙未打开"))
                    }
                }
            }
        }
    }


    /**
     * A null list counts as not loaded and passes the status through; an empty list means loaded
     * with no results. The elder check comes first, so elders = [] with devices = [] gives the
     * elder message.
     */
    private fun netWorkContentState(netWorkStatus: NetWorkStatusEnum,
        elderContent: List<ElderBean>?,
        deviceContent: List<WrapElderDeviceBean>?) : NetWorkStatusEnum {
        return when {
            elderContent != null && elderContent.isEmpty() ->
                NetWorkStatusEnum.VIEW_203(des = "当前无管理的长者")
            deviceContent != null && deviceContent.isEmpty() ->
                NetWorkStatusEnum.VIEW_203(des = "该长者没有可升级的设备")
            else -> netWorkStatus
        }
    }

    private fun elderContentState(elderContent: List<ElderBean>?,
        chooseIndex: Int) : ElderContentState {
        return if(!elderContent.isNullOrEmpty()) {
            ElderContentState.Show(elderContent, chooseIndex)
        } else {
            ElderContentState.Dismiss
        }
    }

    private fun deviceContentState(deviceContent: List<WrapElderDeviceBean>?) : DeviceContentState {
        return if(!deviceContent.isNullOrEmpty()) {
            DeviceContentState.Show(
                deviceContent
            )
        } else {
            DeviceContentState.Dismiss
        }
    }

    private fun permissionContentState(showPermissionDialog : Boolean) : PermissionContentState {
        return if(showPermissionDialog) PermissionContentState.Show else PermissionContentState.Dismiss
    }

    /**
     * Page is not an input, so changing pages alters the state only after the device list is
     * rewritten. Dismiss is the initial value, and WhileSubscribed(5000) stops combining five
     * seconds after the last collector leaves.
     */
    val screenState: StateFlow<DeviceUpgradeState> = combine(
        deviceUpgradeContentFlow,
        currentElderIndexFlow
    ) { content,index ->
        DeviceUpgradeState.Show(
            netWorkContentState = netWorkContentState(content.netWorkStatus,
                content.elderContent,
                content.deviceContent),
            elderContentState = elderContentState(content.elderContent, index),
            deviceContentState = deviceContentState(content.deviceContent),
            permissionContentState = permissionContentState(content.showPermissionDialog)
        )
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000L), DeviceUpgradeState.Dismiss)


    /**
     * Reads page, index and elders through lambdas, so each call uses the values current at that
     * time.
     */
    private val getDeviceList = DeviceListGetter(
        coroutineScope = coroutineScope,
        emitEvent = _event::emit,
        getDeviceListUseCase = getDeviceListUseCase,
        getCurrentPage = { currentPageFlow.value },
        getCurrentElderIndex = { currentElderIndexFlow.value },
        getElderContent = { deviceUpgradeContentFlow.value.elderContent },
        updateNetWorkStatus = updateNetWorkStatus,
        updateDeviceList = updateDeviceContent
    )

    /**
     * Writing the index through updateCurrentElderIndex also triggers the init collector, which
     * loads that elder's devices.
     */
    private val getElderList = ElderListGetter(
        coroutineScope = coroutineScope,
        getFamilyElderListUseCase = getFamilyElderListUseCase,
        emitEvent = _event::emit,
        updateCurrentElderIndex = { currentElderIndexFlow.value = it },
        updateElderList = updateElderContent
    )

    private val preCheckScan = PreScanChecker(
        coroutineScope = coroutineScope,
        context = context,
        getChooseDeviceType = { chooseItemDeviceType },
        getChooseDeviceIterationNumber = { chooseItemDeviceIterationNumber },
        emitEvent = _event::emit
    )

    /**
     * This must stay after the getter declarations, because property initializers and init blocks
     * run in declaration order.
     */
    init {
        // Reload the device list whenever the page or the selected elder changes
        coroutineScope.catchLaunch {
            // Both inputs are StateFlows, so the pair is emitted right away and the first load
            // uses WEARABLE_DEVICE with index -1.
            combine(currentPageFlow, currentElderIndexFlow) { deviceType, index ->
                deviceType to index
            }.collectLatest {
                // If this call suspends, collectLatest cancels it when a newer page or index pair
                // arrives.
                getDeviceList()
            }
        }
    }
}
