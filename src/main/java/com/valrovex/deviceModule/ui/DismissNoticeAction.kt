/*
 * Closes the call notice dialog after clearing "msisdnId" in the current back-stack entry's saved
 * state, when that entry exists.
 */
package com.valrovex.deviceModule.ui

import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.EmoModal

/**
 * 关闭通话弹窗
 */
internal class DismissNoticeAction(
    private val navController: NavHostController,
    private val emo: EmoModal
) : () -> Unit {
    override fun invoke() {
        navController.currentBackStackEntry?.savedStateHandle?.set("msisdnId", "")
        emo.dismiss()
    }
}
