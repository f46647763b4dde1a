/*
 * Shows the stop-VIP content for one elder in a modal; its callback takes a day count and, in a
 * coroutine on the given scope, asks the view model to stop the service.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.Composable
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import kotlinx.coroutines.CoroutineScope

class StopVipDialogContent(private var elderInfo: ElderBean,
                           private var scope: CoroutineScope,
                           private var elderCardViewModel: ElderCardViewModel) {
    @Composable
    operator fun invoke(modal: EmoModal) {
        StopVipContent(modal,
            elderInfo.name ?: "",
            { days ->
                scope.catchLaunch {
                    val stopVipBean =
                        elderCardViewModel.stopVipService(elderInfo.careObjectId, days)
                    // Only a status string of "200" closes the modal with a success toast;
                    // otherwise the modal stays open and the returned message is shown, or empty
                    // text if it is null.
                    if (stopVipBean.status == "200") {
                        modal.dismiss()
                        EventBusDealToast.postMes("设置成功")
                    } else {
                        EventBusDealToast.postMes(stopVipBean.msg ?: "")
                    }
                }

            })
    }
}
