/*
 * Opens the image preview for one record. payImagePath is split on commas, so "a.jpg,b.jpg" gives
 * two images, shown from index 0. A null path gives an empty list.
 */
package com.valrovex.mymodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage

private class OpenImagePreview(
    private val navHostController: NavHostController,
    private val listBean: RescureListBean.ListBean
) : () -> Unit {
    override fun invoke() {
        BaseNavigationJumpManage.gotoImagePreview(
            navHostController,
            listBean.payImagePath?.split(",") ?: emptyList(),
            0
        )
    }
}
