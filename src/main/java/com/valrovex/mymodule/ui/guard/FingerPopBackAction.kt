/*
 * Wraps a NavHostController so that a plain no-argument callback navigates back one screen.
 */
package com.valrovex.mymodule.ui.guard

import androidx.navigation.NavHostController

/**
 * LockFingerPasswordAddFragment 中返回上一页的操作。
 */
internal class FingerPopBackAction(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The Boolean result of popBackStack is ignored.
        navHostController.popBackStack()
    }
}
