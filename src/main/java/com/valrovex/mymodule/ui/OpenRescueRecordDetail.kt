/*
 * Callback that navigates to the rescue record detail screen for one row, keyed by its
 * workOrderId. A null id is sent as an empty string rather than stopping navigation.
 */
package com.valrovex.mymodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.navjump.MainNavigationJumpManage

internal class OpenRescueRecordDetail(
    private val navHostController: NavHostController,
    private val listBean: RescureListBean.ListBean
) : () -> Unit {
    override fun invoke() {
        MainNavigationJumpManage.goToRescueRecordDetailPath(navHostController, listBean.workOrderId ?: "")
    }
}
