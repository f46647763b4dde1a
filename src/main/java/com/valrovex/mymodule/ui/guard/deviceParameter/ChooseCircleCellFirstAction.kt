/*
 * Opens the circle-cell choose screen for the first slot by passing index "1" with the care object
 * and the already chosen id; the second-slot action differs only in the index.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

internal class ChooseCircleCellFirstAction(
    private val navHostController: NavHostController,
    private val careObjectId: String,
    private val haveChooseId: String,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoCircleCellT8Choose(
            navHostController,
            careObjectId = careObjectId,
            haveChooseId = haveChooseId,
            index = "1"
        )
    }
}
