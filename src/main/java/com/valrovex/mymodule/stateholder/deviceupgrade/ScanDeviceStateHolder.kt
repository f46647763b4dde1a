/*
 * Backs a device scan screen: intents passed to action write private MutableStateFlows or send
 * one-time notices through event. Four of those flows are combined into screenState for the UI. A
 * granted permission leads to preCheckScan, which reports through the same event emitter. Scan and
 * ReScan clear the cancel flag and then run getScanDeviceResult, which reads the current scan item
 * and the cancel flag. It writes the countdown, empty and scanning flags back through the lambdas
 * it is given.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.content.Context
import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean
import com.valrovex.mymodule.bean.response.ElderDeviceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every branch of action works inside a coroutine launched in coroutineScope, so the order in
 * which intents sent close together take effect depends on that scope's dispatcher.
 */
class ScanDeviceStateHolder(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) {
    /**
     * 是否处于扫描中
     */
    private val isScanningFlow = MutableStateFlow(false)

    /**
     * 搜索结果是否为空
     */
    private val isScanEmptyFlow = MutableStateFlow(false)

    /**
     * 是否显示权限申请对话框
     */
    private val showPermissionDialogFlow = MutableStateFlow(false)

    /**
     * 扫描倒计时
     */
    private val countDownTimeFlow = MutableStateFlow(10)

    /**
     * 扫描的设备
     */
    private val currentScanItemFlow = MutableStateFlow<WrapElderDeviceBean?>(null)

    /**
     * 是否取消扫描
     */
    private val cancelScanFlow = MutableStateFlow(false)

    /**
     * 用于发射副作用事件（如显示 Toast、通知预校验结果）。
     *
     * 使用私有 MutableSharedFlow 控制事件发射权限，通过公开 SharedFlow 接口暴露只读事件流。
     */
    private val _event = MutableSharedFlow<ScanDeviceEvent>()
    /**
     * 副作用事件流，向订阅者（如 UI 层）发送非响应性通知。
     *
     * 与 State StateFlow 不同，Event 采用 SharedFlow 实现，不会保留或重放历史值，
     * 适用于一次性、瞬时性的操作结果通知（如错误提示、权限申请状态等）。
     * 该流为只读接口，仅允许外部消费和收集事件，不允许直接发射。
     */
    val event: SharedFlow<ScanDeviceEvent> = _event.asSharedFlow()

    /**
     * 通过 <b>Dispatcher</b> 模式，根据传入的 {@link ScanDeviceIntent} 类型，分发到对应的处理逻辑
     */
    val action: (ScanDeviceIntent) -> Unit = { intent ->
        when (intent) {
            is ScanDeviceIntent.CheckPermission -> coroutineScope.launch {
                // The flag only raises the dialog through screenState, which maps true to
                // PermissionContentState.Show. PermissionResult lowers it again before acting on
                // the answer.
                showPermissionDialogFlow.value = true
            }

            is ScanDeviceIntent.Scan -> coroutineScope.launch {
                // 设备类型为 -1 时直接使用传入的扫描项
                if (intent.deviceType == -1) {
                    // The passed item is stored unchanged, and the type and iteration number of
                    // this intent are not used.
                    currentScanItemFlow.value = intent.currentScanItem
                } else {
                    // 根据设备类型和迭代号构造扫描项
                    val currentScanItem = WrapElderDeviceBean(
                        elderDeviceList = listOf(
                            ElderDeviceBean(
                                deviceCategory = intent.deviceType,
                                deviceIterationNumber = intent.deviceIterationNumber.toIntOrNull()
                            )
                        )
                    )
                    // Iteration text that is not an integer becomes null through toIntOrNull, so
                    // "3" gives 3 while "v3" gives null.
                    currentScanItemFlow.value = currentScanItem
                }
                cancelScanFlow.value = false
                // The getter reads the item stored just above through getCurrentScanItem. Clearing
                // the cancel flag first keeps a cancel left over from an earlier scan from
                // stopping this one at once.
                getScanDeviceResult()
            }

            is ScanDeviceIntent.PermissionResult -> {
                coroutineScope.launch {
                    // The dialog is hidden whatever the answer is, before either the pre-check or
                    // the failure events.
                    showPermissionDialogFlow.value = false
                    // 申请权限的结果
                    if (intent.havePermission) {
                        // 拿到了权限
                        preCheckScan()
                    } else {
                        // 权限被拒绝，发出提示并通知预校验失败
                        _event.emit(ScanDeviceEvent.ShowToast("权限被拒绝"))
                        // _event has no replay or buffer, so emit suspends until every current
                        // collector takes the event, and an event sent while nothing collects is
                        // dropped.
                        _event.emit(ScanDeviceEvent.PreScanCheckResult(false))
                    }
                }
            }

            is ScanDeviceIntent.OpenBluetoothResult -> {
                // 打开蓝牙的结果
                coroutineScope.launch {
                    // An opened Bluetooth counts as a passed pre-check at once, with no further
                    // check in this branch.
                    if (intent.open) {
                        // 打开蓝牙了
                        _event.emit(ScanDeviceEvent.PreScanCheckResult(true))
                    } else {
                        // 没有打开蓝牙，发出提示并通知预校验失败
                        _event.emit(ScanDeviceEvent.ShowToast("蓝牙未打开"))
                        _event.emit(ScanDeviceEvent.PreScanCheckResult(false))
                    }
                }
            }

            is ScanDeviceIntent.ReScan -> {
                coroutineScope.launch {
                    // ReScan keeps the scan item stored by the last Scan instead of building a new
                    // one.
                    cancelScanFlow.value = false
                    getScanDeviceResult()
                }
            }

            is ScanDeviceIntent.CancelScan -> {
                coroutineScope.launch {
                    // This branch only raises the flag; it is cleared when a scan starts. The getter observes it through
                    // cancelObserve.
                    cancelScanFlow.value = true
                }
            }
        }
    }

    /**
     * 根据 是否处于扫描中 和 搜索结果是否为空 得到空设备内容栏的展示逻辑
     */
    @Suppress("KotlinConstantConditions")
    private val emptyDeviceContentState: (isScanning: Boolean, isScanEmpty: Boolean) -> EmptyDeviceContentState =
        { isScanning, isScanEmpty ->
            if (isScanning) {
                // While scanning the empty panel stays hidden even if the last result was empty,
                // so (true, true) gives Dismiss.
                EmptyDeviceContentState.Dismiss
            } else if (isScanEmpty) {
                EmptyDeviceContentState.Show
            } else {
                EmptyDeviceContentState.Dismiss
            }
        }

    private val permissionContentState: (showPermissionDialog: Boolean) -> PermissionContentState =
        {
            if (it) {
                PermissionContentState.Show
            } else {
                PermissionContentState.Dismiss
            }
        }
    /**
     * Collectors see Dismiss only until the first combined value, and every later value is Show.
     * Upstream collection stops 5000 ms after the last subscriber leaves and restarts with the
     * next one, while the last value is kept.
     */
    val screenState: StateFlow<ScanDeviceState> = combine(
        isScanningFlow,
        isScanEmptyFlow,
        countDownTimeFlow,
        showPermissionDialogFlow
    ) { isScanning, isScanEmpty, countDownTime, showPermissionDialog ->
        ScanDeviceState.Show(
            countDownTime = countDownTime,
            emptyDeviceContentState = emptyDeviceContentState(isScanning, isScanEmpty),
            permissionContentState = permissionContentState(showPermissionDialog)
        )
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ScanDeviceState.Dismiss
    )

    /**
     * 预扫描前的检查
     */
    private val preCheckScan = PreScanBLEChecker(coroutineScope, context, _event::emit)
    /**
     * 扫描设备，得到结果
     */
    private val getScanDeviceResult = ScanDeviceResultGetter(
        coroutineScope = coroutineScope,
        context = context,
        emitEvent = _event::emit,
        getCurrentScanItem = currentScanItemFlow::value,
        getCancelScanFlow = ::cancelScanFlow,
        updateCountDownTime = { countDownTimeFlow.value = it },
        updateScanEmptyStatus = { isScanEmptyFlow.value = it },
        updateScanningStatus = { isScanningFlow.value = it }
    )
}
