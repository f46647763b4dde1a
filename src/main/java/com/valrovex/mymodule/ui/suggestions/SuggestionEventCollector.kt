/*
 * Reacts to submit events: a toast event shows its message, and dialog events move the tip modal
 * through loading, success and failure.
 */
package com.valrovex.mymodule.ui.suggestions

import android.view.View
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.mymodule.stateholder.suggestions.AddOpinionFeedbackStatus
import com.valrovex.mymodule.stateholder.suggestions.SubmitSuggestionEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

//提交建议结果
internal class SuggestionEventCollector(
    private val view: View,
    private val tip: EmoModal,
    private val tipStatus: MutableStateFlow<XkTipStatus>,
    private val onBack: () -> Unit
) : FlowCollector<SubmitSuggestionEvent> {

    /**
     * Events are handled one at a time, so the next event is not handled until this call returns,
     * one-second pauses included.
     */
    override suspend fun emit(value: SubmitSuggestionEvent) {
        if (value is SubmitSuggestionEvent.ShowToast) {
            emoToast(view, value.msg)
        } else if (value is SubmitSuggestionEvent.ShowDialog) {
            // Statuses other than Loading, Done and Error are ignored.
            when (value.addOpinionFeedbackStatus) {
                AddOpinionFeedbackStatus.Loading -> {
                    tip.show()
                }
                AddOpinionFeedbackStatus.Done -> {
                    // The status is set before the pause so the tip shows the result for about a
                    // second before it closes.
                    tipStatus.value = XkTipStatus.Done("提交成功", R.mipmap.img_green_right)
                    delay(1000)
                    tip.dismiss()
                    // Navigates back only after the tip is dismissed; on Error the screen stays
                    // open.
                    onBack()
                }
                AddOpinionFeedbackStatus.Error -> {
                    tipStatus.value = XkTipStatus.Error("提交失败", R.mipmap.img_warning)
                    delay(1000)
                    tip.dismiss()
                }
                else -> Unit
            }
        }
    }
}
