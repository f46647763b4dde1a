/*
 * Click handler for the choose-VIP entry: if ConstantUtil.customDingzhi is set, it only raises the
 * tip dialog. Otherwise it navigates using the careObjectId of the elder at index current.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil

internal class GuardCenterChooseVipAction(
    private val navHostController: NavHostController,
    private val elderList: MutableState<List<ElderBean>>,
    private val showTipDialog: MutableState<Boolean>,
    private val current: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // The flag is checked first, so while it is set no navigation happens at all.
        if (ConstantUtil.customDingzhi) {
            showTipDialog.value = true
            return
        }
        // A current value outside elderList throws here; the empty catch swallows it and the click
        // does nothing.
        try {
            MyNavigationJumpManage.gotoChooseVip(
                navHostController,
                elderList.value?.get(current.value)?.careObjectId ?: "",
            )
        } catch (_: Exception) {
        }
    }
}
