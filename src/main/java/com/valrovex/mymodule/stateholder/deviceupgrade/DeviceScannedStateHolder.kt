/*
 * Keeps the state for a list of scanned devices and their firmware updates, and turns
 * DeviceScannedIntent values into work. Each intent passed to action starts a coroutine on the
 * given scope that stores the scanned devices, fetches the update list, changes the selection or
 * dispatches an update. Two MutableStateFlows hold the shared state: the device content, which is
 * mapped into screenState, and a software update result. Helper objects created in property
 * initializers read and write this state through small lambdas and send one-off events through
 * _event, so the order in which they are declared must be kept.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.app.Application
import android.content.Context
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.deviceupdate.utils.ZipFileNetWorkUtil
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.mymodule.bean.response.SoftwareInfoBean
import com.valrovex.mymodule.usecase.GetVersionByInfoUseCase
import com.valrovex.mymodule.usecase.UpdateServerVersionUseCase
import com.valrovex.mymodule.usecase.UploadUpdateFailedLogUseCase
import com.valrovex.mymodule.utils.UpdateLogUtil
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatus
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Apart from coroutineScope, which action uses directly, the constructor arguments are only handed
 * on to the helper objects built below.
 */
class DeviceScannedStateHolder(
    private val coroutineScope: CoroutineScope,
    private val mContext: Context,
    private val xkSharePreferencesUtil: SharePreferencesUtil,
    private val moshi: Moshi,
    private val application: Application,
    private val getVersionByInfoUseCase: GetVersionByInfoUseCase,
    private val zipFileNetWorkUtil: ZipFileNetWorkUtil,
    private val updateServerVersionUseCase: UpdateServerVersionUseCase,
    private val updateLogUtil: UpdateLogUtil,
    private val uploadUpdateFailedLogUseCase: UploadUpdateFailedLogUseCase
) {

    /**
     * Every screenState value is derived from this content; the updater lambdas below each replace
     * one field through copy and keep the rest.
     */
    private val deviceScannedContentFlow = MutableStateFlow(DeviceScannedContent())

    /**
     * Only the result field is replaced here; softwareInfo reads the softwareInfo field of the
     * same value.
     */
    private val softwareResultFlow = MutableStateFlow(SoftwareUpdateBean())

    private val updateSoftwareResult: (SoftwareUpdateResult) -> Unit = { result ->
        softwareResultFlow.value = softwareResultFlow.value.copy(result = result)
    }


    /**
     * Has no replay or buffer, so an event emitted while nothing collects event is dropped, and
     * emit suspends until the current collectors have received it.
     */
    private val _event = MutableSharedFlow<DeviceScannedEvent>()
    val event: SharedFlow<DeviceScannedEvent> = _event.asSharedFlow()


    private val updateScannedDevices: (List<LbDevice>) -> Unit = { scannedDevices ->
        deviceScannedContentFlow.value =
            deviceScannedContentFlow.value.copy(scannedDevices = scannedDevices)
    }
    private val updateNetWorkStatus: (NetWorkStatusEnum) -> Unit = { newState ->
        deviceScannedContentFlow.value =
            deviceScannedContentFlow.value.copy(netWorkStatus = newState)
    }

    private val updateWrapUpdateList: (List<WrapUpdateBean>) -> Unit = { list ->
        deviceScannedContentFlow.value =
            deviceScannedContentFlow.value.copy(wrapUpdateList = list)
    }

    private val updateSelectIndex: (Int) -> Unit = { index ->
        deviceScannedContentFlow.value =
            deviceScannedContentFlow.value.copy(selectIndex = index)
    }

    private val updateShowDialog: (Boolean) -> Unit = { show ->
        deviceScannedContentFlow.value =
            deviceScannedContentFlow.value.copy(showDialog = show)
    }

    private val updateZipExit: (Boolean) -> Unit = { exit ->
        deviceScannedContentFlow.value =
            deviceScannedContentFlow.value.copy(zipExit = exit)
    }

    private val updateDfuStatus: (DfuViewStatus, String) -> Unit = { status, desc ->
        deviceScannedContentFlow.value =
            deviceScannedContentFlow.value.copy(dfuStatus = status, dfuDesc = desc)
    }

    /**
     * Every branch launches its own coroutine, so intents sent close together can run at the same
     * time and finish out of order. The lambda uses helpers declared further down, which works
     * because it runs only after construction has finished.
     */
    val action: (DeviceScannedIntent) -> Unit = { action ->
        when (action) {
            is DeviceScannedIntent.SetInitData -> {
                coroutineScope.launch {
                    // The devices are stored first because getUpdateList reads them through its
                    // lambda instead of taking them as an argument.
                    updateScannedDevices(action.scanList)
                    // scanList must not be empty, since first() throws on an empty list; only the
                    // first device's type decides whether connectOnce runs.
                    if (action.scanList.first().devType != LbDeviceType.DEVICE_TYPE_NB_AC) connectOnce()
                    getUpdateList()
                }
            }

            is DeviceScannedIntent.Refresh -> {
                coroutineScope.launch {
                    getUpdateList()
                }
            }

            is DeviceScannedIntent.SelectDevice -> {
                coroutineScope.launch {
                    updateSelectIndex(action.index)
                }
            }

            is DeviceScannedIntent.StartUpdate -> {
                coroutineScope.launch {
                    channelUpdateDispatcher()
                }
            }
        }

    }

    /**
     * Both getters read the flow at call time, so SelectedDeviceGetter always sees the latest list
     * and index.
     */
    private val wrapUpdateList: () -> List<WrapUpdateBean> =
        { deviceScannedContentFlow.value.wrapUpdateList }
    private val selectIndex: () -> Int = { deviceScannedContentFlow.value.selectIndex }
    /**
     * Must be declared before the helpers that take it, because a property declared later is still
     * null when an earlier initializer reads it.
     */
    private val getSelectedDevice = SelectedDeviceGetter(wrapUpdateList, selectIndex)

    private val updateServerVersion = ServerVersionUpdater(
        coroutineScope,
        _event::emit,
        updateServerVersionUseCase,
        getSelectedDevice
    )

    private val softwareInfo: () -> SoftwareInfoBean = { softwareResultFlow.value.softwareInfo }

    private val updateFailedLog = FailedLogUploader(
        coroutineScope,
        _event::emit,
        uploadUpdateFailedLogUseCase,
        getSelectedDevice,
        softwareInfo,
        updateLogUtil
    )

    /**
     * An empty list gives Dismiss whatever the index; for example, a list of two items with index
     * 1 gives Show(selectIndex = 1) with that list.
     */
    private val updateListContentState:
        (List<WrapUpdateBean>, Int) -> UpdateListContentState =
        { updateList, selectIndex ->
            when {
                updateList.isEmpty() -> {
                    UpdateListContentState.Dismiss
                }

                else -> UpdateListContentState.Show(
                    selectIndex = selectIndex,
                    wrapUpdateList = updateList
                )
            }
        }

    /**
     * Declared after updateSoftwareResult so that it receives an initialized lambda.
     */
    private val updateDialogContentState = UpdateDialogContentStateMapper(
        updateSoftwareResult
    )

    /**
     * Until the first content value is mapped, collectors see Dismiss; the upstream stays active
     * for 5000 ms after the last collector leaves, so a collector that returns within that time
     * does not restart it.
     */
    val screenState: StateFlow<DeviceScannedState> = deviceScannedContentFlow.filterNotNull().map { content ->
        DeviceScannedState.Show(
            netWorkContentState = content.netWorkStatus,
            updateListContentState =
                updateListContentState(content.wrapUpdateList, content.selectIndex),
            updateDialogContentState = updateDialogContentState(content)
        )
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5000),
        DeviceScannedState.Dismiss
    )


    private val connectOnce = OnceConnect(
        coroutineScope, application
    ) {
        // Passed as a lambda, so the device list is read when OnceConnect asks for it, not when
        // the holder is built.
        deviceScannedContentFlow.value.scannedDevices
    }


    private val getUpdateList =
        UpdateListGetter(
            mContext,
            coroutineScope,
            _event::emit,
            getVersionByInfoUseCase,
            { deviceScannedContentFlow.value.scannedDevices },
            updateNetWorkStatus,
            updateWrapUpdateList
        )


    private val startUpdate =
        UpdateStarter(
            coroutineScope,
            mContext,
            getSelectedDevice,
            moshi,
            updateDfuStatus
        )

    /**
     * Takes startUpdate, so it has to stay below that declaration.
     */
    private val checkZipExit = ZipExitChecker(
        coroutineScope,
        mContext,
        _event::emit,
        zipFileNetWorkUtil,
        getSelectedDevice,
        updateSoftwareResult,
        softwareInfo,
        updateZipExit,
        startUpdate
    )


    /**
     * Declared last because it needs checkZipExit, updateServerVersion and updateFailedLog to be
     * created already; the preferences method is passed as a function reference.
     */
    private val channelUpdateDispatcher =
        ChannelUpdateDispatcher(
            coroutineScope,
            _event::emit,
            getSelectedDevice,
            updateShowDialog,
            softwareResultFlow,
            checkZipExit,
            updateServerVersion,
            updateFailedLog,
            updateDfuStatus,
            xkSharePreferencesUtil::updateInProgress
        )

}
