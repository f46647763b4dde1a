/*
 * Dismisses the modal only when the passed flag is true.
 */
package com.valrovex.deviceModule.ui

import cn.qhplus.emo.modal.EmoModal

internal suspend fun DismissOnValue(value: Boolean, modal: EmoModal) {
    if (value) {
        modal.dismiss()
    }
}
