/*
 * Popup direction chooser that ignores both of its arguments and always returns
 * PopupDirection.Top.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.geometry.Offset
import cn.qhplus.emo.modal.PopupDirection

object RevortBackViewDirection : (Int, Offset) -> PopupDirection {

    override fun invoke(p1: Int, p2: Offset): PopupDirection {
        return PopupDirection.Top
    }
}
