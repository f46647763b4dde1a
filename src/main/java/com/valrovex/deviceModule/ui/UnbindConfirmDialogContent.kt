/*
 * Renders the confirmation for unbinding one bound device, with its text chosen from the item's
 * category, iteration number and position type. Confirm goes through UnbindConfirmAction and
 * cancel goes through DismissAction.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.library_device.config.LbDeviceType

internal class UnbindConfirmDialogContent(
    private val item: DeviceHaveBindBean.DataBean,
    private val unbindAction: (DeviceHaveBindBean.DataBean) -> Unit,
    private val disposed: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(dialog: EmoModal) {
        // Only DEVICE_TYPE_NB_T items with iteration 6 or 8 get the subtitle note. For example,
        // iteration 7 of that type gets an empty subtitle.
        WarningAlertDialog(
            title = "确定要解绑该设备吗？",
            subTitle = if (item.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T && (item.deviceIterationNumber == 6 || item.deviceIterationNumber == 8)) {
                "注：通过本设备作为网关的设备将一同被解绑"
            } else "",
            desc = getUnBindTip(
                item.deviceCategory,
                item.deviceIterationNumber.toString(),
                item.positionType.toString()
            ),
            onConfirmRequest = UnbindConfirmAction(unbindAction, item, dialog),
            onDismissRequest = DismissAction(dialog),
        )
        // The LaunchedEffect scope is the implicit receiver, so the watcher runs until the content
        // leaves composition.
        LaunchedEffect(Unit) { DismissOnChangeEffect(disposed, dialog)() }
    }
}
