/*
 * Supplies the body of a modal for picking a call-alarm sensitivity from
 * viewModel.chooseListCallSensitivity and writes the choice to viewModel.callKeyWordSensitivity.
 * As a composable function of EmoModal, it is handed to whatever creates the modal, which passes
 * itself in so the content can dismiss it. The modal closes on cancel, on confirm, or once
 * disposeState becomes true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.SoundAlarmViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * 喊话报警灵敏度的底部选择内容，选中项写回 `viewModel.callKeyWordSensitivity`。
 * [disposeState] 变为 true 时关闭弹窗。
 */
internal class SensitivitySheetContent(
        private val viewModel: SoundAlarmViewModel,
        private val disposeState: MutableState<Boolean>,
) : @Composable (EmoModal) -> Unit {
    @Composable
    override fun invoke(emoModal: EmoModal) {
        // Starts once per entry into composition and dismisses the modal as soon as disposeState
        // reads true.
        LaunchedEffect(Unit) {
            snapshotFlow { disposeState.value }.collectLatest { if (it) emoModal.dismiss() }
        }
        // Unlike the call-count sheet, the list is not checked for emptiness here, the default row
        // is the one whose isSelect is exactly true (null counts as false), and showItem = 5 is
        // passed.
        BottomSheetChoose(
                title = "选择喊话报警灵敏度",
                list = viewModel.chooseListCallSensitivity,
                current =
                        if (viewModel.callKeyWordSensitivity.value != null) {
                            // Finds the first row whose key matches the current showParam. For
                            // example, keys [A, B, C] with showParam B give 1, and no match or a
                            // null value gives 0.
                            var pos = -1
                            // 取第一个与当前选中值匹配的位置
                            viewModel.chooseListCallSensitivity.forEachIndexed { i, item ->
                                if (pos < 0 &&
                                                item.key ==
                                                        viewModel.callKeyWordSensitivity.value
                                                                ?.showParam
                                ) {
                                    pos = i
                                }
                            }
                            if (pos < 0) 0 else pos
                        } else {
                            0
                        },
                showContent = { it.value ?: "" },
                defaultShow = viewModel.chooseListCallSensitivity.find { it.isSelect == true },
                showItem = 5,
                cancel = { emoModal.dismiss() },
                sureAction = { position ->
                    viewModel.chooseListCallSensitivity.getOrNull(position)?.let {
                        // Only a position inside the list replaces the stored value. isSelect is
                        // carried over as localIsDefault, and the modal closes either way.
                        viewModel.callKeyWordSensitivity.value =
                                DeviceParameterSecondBean.CareConfigBean(
                                        it.key,
                                        it.type,
                                        localIsDefault = it.isSelect
                                )
                    }
                    emoModal.dismiss()
                },
        )
    }
}
