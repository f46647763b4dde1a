/*
 * Opens a bottom sheet on the given view for choosing a minimum and a maximum from one list,
 * storing the chosen values in two shared states. A launched effect watches the dispose flag and
 * dismisses the sheet once it turns true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetMutChoose
import com.valrovex.basemodule.bean.EventBusDealToast
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.max

private class ShowBreathSheet(
    private val view: View,
    private val breathList: List<Int>,
    private val disposeState: MutableState<Boolean>,
    private val chooseBreathMinState: MutableState<Int>,
    private val chooseBreathMaxState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet { emoModal ->
            // Close the sheet once the owning screen has been disposed
            LaunchedEffect(Unit) {
                snapshotFlow { disposeState.value }.collectLatest {
                    if(it){
                        emoModal.dismiss()
                    }
                }

            }
            // Both wheels start at their current value's index; indexOf gives -1 for a value not
            // in the list, which max clamps to the first item.
            BottomSheetMutChoose(
                title = "选择呼吸异常范围",
                list1 = breathList,
                list2 = breathList,
                current1 = max(0,breathList.indexOf(chooseBreathMinState.value)),
                current2 = max(0,breathList.indexOf(chooseBreathMaxState.value)),
                showContent = { item -> item.toString() },
                showItem = 5,
                cancel = { -> emoModal.dismiss() },
                sureAction = { indexLeft, indexRight ->
                if(indexLeft>indexRight){
                    // A left index above the right one is rejected with a message, and the sheet
                    // stays open.
                    EventBusDealToast.postMes("呼吸最小值不能大于最大值")
                }else{
                    // Values are read back from the same list by index, then the sheet closes.
                    chooseBreathMinState.value = breathList[indexLeft]
                    chooseBreathMaxState.value = breathList[indexRight]
                    emoModal.dismiss()
                }

            })
        }.show()

    }
}
