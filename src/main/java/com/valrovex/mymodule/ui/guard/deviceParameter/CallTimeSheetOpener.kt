/*
 * Opens a bottom sheet for picking a call-alarm count from viewModel.chooseListCallTime and stores
 * the picked entry in viewModel.callKeyWordTimes. The class is itself a function of
 * CareConfigBean, so it can be passed wherever such a callback is expected, and each invoke builds
 * and shows a fresh sheet. The sheet closes on cancel, on confirm, or when the caller sets
 * disposeState to true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.SoundAlarmViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * 将 `viewModel.chooseListCallTime` 列表以底部选择弹窗展示，选中项写回 `viewModel.callKeyWordTimes`。
 * 列表为空时不弹出；[disposeState] 变为 true 时关闭弹窗。
 */
internal class CallTimeSheetOpener(
        private val viewModel: SoundAlarmViewModel,
        private val view: View,
        private val disposeState: MutableState<Boolean>,
) : (DeviceParameterSecondBean.CareConfigBean) -> Unit {
    override fun invoke(config: DeviceParameterSecondBean.CareConfigBean) {
        // A null or empty option list returns early, so no empty sheet is ever shown.
        if (viewModel.chooseListCallTime.isNullOrEmpty()) return

        // System cancel and dragging are turned off, so closing is left to the cancel and confirm
        // actions and to disposeState, which all call dismiss on the modal passed in as it.
        view.emoBottomSheet(
                        systemCancellable = false,
                        draggable = false,
                        handleBar = {},
                ) {
                    // Keyed on Unit, this starts once when the content enters composition;
                    // collectLatest dismisses on the first true value, including one already set
                    // when collection begins.
                    LaunchedEffect(Unit) {
                        snapshotFlow { disposeState.value }.collectLatest { dispose ->
                            if (dispose) it.dismiss()
                        }
                    }
                    BottomSheetChoose(
                            title = "选择喊话报警次数",
                            list = viewModel.chooseListCallTime,
                            choosePosition =
                                    if (viewModel.callKeyWordTimes.value != null) {
                                        // Preselects the first row whose key equals the current
                                        // showParam. For example, keys [1, 3, 5] with showParam 3
                                        // give index 1, and the index < 0 check keeps the first
                                        // match when keys repeat.
                                        var index = -1
                                        // 取第一个与当前选中值匹配的位置
                                        viewModel.chooseListCallTime.forEachIndexed { i, item ->
                                            if (index < 0 &&
                                                            item.key ==
                                                                    viewModel.callKeyWordTimes.value
                                                                            ?.showParam
                                            ) {
                                                index = i
                                            }
                                        }
                                        // With no match, such as showParam 7 or a null showParam,
                                        // the first row is used.
                                        if (index < 0) 0 else index
                                    } else {
                                        0
                                    },
                            showContent = { it.value ?: "" },
                            defaultShow = viewModel.chooseListCallTime.find { it.isDefaultOrNot },
                            cancel = { it.dismiss() },
                            sureAction = { position ->
                                viewModel.chooseListCallTime.getOrNull(position)?.let {
                                    // getOrNull skips an out-of-range position, so only a valid
                                    // row replaces the stored value. The sheet is dismissed in
                                    // both cases.
                                    viewModel.callKeyWordTimes.value =
                                            DeviceParameterSecondBean.CareConfigBean(
                                                    it.key,
                                                    it.type,
                                                    isDefaultOrNot = it.isDefaultOrNot
                                            )
                                }
                                it.dismiss()
                            },
                    )
                }
                .show()
    }
}
