/*
 * When invoked, opens a confirmation dialog for unbinding one device, showing
 * DeviceUnbindDialogContent with the item, callback and dispose state this action was built with.
 */
package com.valrovex.deviceModule.ui

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.deviceModule.bean.DeviceHaveBindBean

class DeviceUnbindClickAction(
    private val view: View,
    private val item: DeviceHaveBindBean.DataBean,
    private val unbindAction: (item: DeviceHaveBindBean.DataBean) -> Unit,
    private val disposeState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // systemCancellable is false and mask touches are ignored, which leaves closing the dialog
        // to its own content.
        view.emoDialog(
            systemCancellable = false,
            maskTouchBehavior = MaskTouchBehavior.None,
            horEdge = 38.dp,
            radius = 14.dp,
            background = {}
        ) {
            DeviceUnbindDialogContent(
                item = item,
                unbindAction = unbindAction,
                disposeState = disposeState
            )
        }.show()
    }
}
