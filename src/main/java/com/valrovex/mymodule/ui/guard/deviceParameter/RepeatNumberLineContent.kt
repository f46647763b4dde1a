/*
 * Shows the optional "循环播报次数" row and lets the user pick a repeat count from a bottom sheet. The
 * shared remindRepeatNumber state sets the row label and the sheet's preselected item. Confirming
 * in the sheet writes the new count back, so the row recomposes with it. The sheet watches the
 * shared dispose flag and closes itself once the flag turns true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.baseui.ChooseLine
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import kotlinx.coroutines.flow.collectLatest

/**
 * “循环播报次数”选择行内容，点击后弹出底部次数选择框。
 */
internal class RepeatNumberLineContent(
    private val chooseItem: WT1dRemindBean.DataBean?,
    private val remindRepeatNumber: MutableState<Int?>,
    private val view: View,
    private val dispose: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val labelFontSize = 15.sp
        val valueFontSize = 15.sp

        // 次数大于 0 时显示具体数字，否则显示“请选择”
        val repeatNumber = remindRepeatNumber.value
        // A null count is treated as 0, so null and 0 both show the placeholder, while 3 shows
        // "3".
        val remindRepeatNumberStr = if ((repeatNumber ?: 0) > 0) {
            repeatNumber.toString()
        } else {
            "请选择"
        }

        // The title is gray when chooseItem or its taskDate is null and dark otherwise, but the
        // row opens the sheet in both cases.
        ChooseLine(
            tile = "循环播报次数",
            titleSize = labelFontSize,
            endTextSize = valueFontSize,
            endDes = remindRepeatNumberStr,
            mustChoose = if (chooseItem?.taskDate == null) Color(0xFFB5B5B5) else Color(0xFF333333),
            isRequired = false,
            backgroundColor = Color.White,
            clickEvent = {
                // 弹出次数选择框，可选次数为 1..10
                view.emoBottomSheet(
                    systemCancellable = false,
                    draggable = false,
                    handleBar = null,
                    background = {
                        Box(modifier = Modifier.fillMaxSize().background(Color.White))
                    },
                ) { emoModal ->
                    // 页面销毁后自动关闭弹层
                    LaunchedEffect(Unit) {
                        // Because this runs in LaunchedEffect(Unit), collection starts once when
                        // the sheet content is composed and re-checks dispose on each change.
                        snapshotFlow {
                            dispose.value
                        }.collectLatest {
                            // A false value is ignored, so only a switch to true closes the sheet.
                            if (it) {
                                emoModal.dismiss()
                            }
                        }
                    }

                    val list: List<Int> = (1..10).toList()
                    // 选项从 1 开始，已选索引为当前次数减一
                    val selectedNumber = remindRepeatNumber.value
                    // A null or 0 count gives -1, clamped to 0 so "1" is preselected, while a
                    // count of 5 gives index 4.
                    val selectedIndex = Math.max((selectedNumber ?: 0) - 1, 0)

                    // sureAction stores its argument plus one, reversing the minus-one used for
                    // current.
                    BottomSheetChoose(
                        title = "请选择循环播报次数",
                        list = list,
                        current = selectedIndex,
                        showContent = { "$it" },
                        suffix = null,
                        showItem = 3,
                        subtitle = "",
                        cancel = { emoModal.dismiss() },
                        sureAction = {
                            remindRepeatNumber.value = it + 1
                            emoModal.dismiss()
                        }
                    )
                }.show()
            }
        )
    }
}
