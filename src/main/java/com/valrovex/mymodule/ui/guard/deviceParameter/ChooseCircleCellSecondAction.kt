/*
 * Does the same jump as the first-slot action except that it passes index "2", the only value that
 * tells the two apart.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

internal class ChooseCircleCellSecondAction(
    private val navHostController: NavHostController,
    private val careObjectId: String,
    private val haveChooseId: String
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoCircleCellT8Choose(
            navHostController,
            careObjectId = careObjectId,
            haveChooseId = haveChooseId,
            index = "2"
        )
    }
}
