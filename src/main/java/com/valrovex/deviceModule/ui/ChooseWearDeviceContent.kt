/*
 * Shows a single-choice bottom sheet inside an EmoModal and writes the pick back to state the
 * caller owns. A pick stores its index in currentChoose and the matching list entry in
 * fuzhushebei, while setting dispose to true from outside closes the modal.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.baseui.BottomSheetChoose
import kotlinx.coroutines.flow.collectLatest

class ChooseWearDeviceContent (
    private val list: List<String>,
    private val dispose: MutableState<Boolean>,
    private val currentChoose: MutableState<Int>,
    private val fuzhushebei: MutableState<String>
) :  @Composable EmoModal.() -> Unit{
    @Composable
    override fun invoke(emo: EmoModal) {
        // Keyed on Unit, so one watcher starts and keeps observing dispose until this content
        // leaves composition.
        LaunchedEffect(Unit, block = {
            snapshotFlow { dispose.value }.collectLatest {
                if (it) {
                    emo.dismiss()
                }
            }
        })
        BottomSheetChoose(
            title = "选择穿戴设备",
            types = list,
            currentChooseType = currentChoose.value,
            { it },
            null,
            singleLine = 3,
            bottomEsc = "",
            dismiss = { emo.dismiss() }) { chooseResult ->
            //选择当前值
            currentChoose.value = chooseResult
            emo.dismiss()
            // chooseResult is used as an index into list, so it must lie within its bounds.
            fuzhushebei.value = list[chooseResult]
        }
    }
}
