package com.valrovex.guardmodule.ui

import android.view.View
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean

/**
 * The device row's 编辑/删除 label: the first tap starts editing; while editing, a tap deletes the
 * chosen number and ends editing, or asks for a number when none is chosen.
 */
internal class WhiteListItemClick(
    private val chooseWhiteDevice: WhiteDeviceQueryBean.DataBean?,
    private val view: View,
    private val editing: MutableState<Boolean>,
    private val changeWhitelist: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!editing.value) {
            editing.value = true
        } else if (chooseWhiteDevice == null) {
            emoToast(view, "请选择要删除的号码").show()
        } else {
            changeWhitelist()
            editing.value = false
        }
    }
}
