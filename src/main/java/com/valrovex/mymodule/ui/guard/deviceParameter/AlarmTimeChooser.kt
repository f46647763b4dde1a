/*
 * Sheet content for picking a sensitivity from chooseList and storing it in config as a 1-based
 * value. It closes on cancel, on confirm, or once dispose turns true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.max

/**
 * 选择灵敏度
 */
class AlarmTimeChooser(
    val chooseList: List<String>,
    val config: MutableState<TzASignAlarmConfig?>,
    val dispose: MutableState<Boolean>,
) : @Composable (EmoModal) -> Unit {

    @Composable
    override fun invoke(modal: EmoModal) {
        // Keyed on Unit, so the watcher starts once with the sheet and ends with it.
        LaunchedEffect(key1 = Unit) {
            snapshotFlow {
                dispose.value
            }.collectLatest {
                if (it) {
                    modal.dismiss()
                }
            }
        }
        // Index and stored value differ by one: a stored 3 preselects index 2, while null or 0
        // gives max(0, -1) = 0.
        BottomSheetChoose(
            title = "选择灵敏度",
            list = chooseList,
            current = max(0, (config.value?.value ?: 0) - 1),
            showContent = { return@BottomSheetChoose it },
            null,
            3,
            "",
            cancel = { modal.dismiss() },
            sureAction = {
                config.value = config.value?.copy()?.apply {
                        // Writes into a copy, so config.value gets a new object; picking index 2
                        // stores 3, and a null config stays null.
                        this.value = it + 1
                }
                modal.dismiss()
            }
        )
    }
}
