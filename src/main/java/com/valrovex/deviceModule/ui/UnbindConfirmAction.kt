/*
 * Confirm callback that passes the chosen device to unbindAction and then dismisses the dialog. If
 * unbindAction throws, the dialog stays open.
 */
package com.valrovex.deviceModule.ui

import cn.qhplus.emo.modal.EmoModal
import com.valrovex.deviceModule.bean.DeviceHaveBindBean

internal class UnbindConfirmAction(
    private val unbindAction: (DeviceHaveBindBean.DataBean) -> Unit,
    private val item: DeviceHaveBindBean.DataBean,
    private val dialog: EmoModal
) : () -> Unit {
    override fun invoke() {
        unbindAction(item)
        dialog.dismiss()
    }
}
