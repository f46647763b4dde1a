/*
 * Navigates to the wear-abnormal settings when invoked, forwarding the object id and page type
 * taken from the heartRateRange section of the device parameters.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * Intent：打开佩戴异常设置。
 */
internal class WearAbnormalPathAction(
    private val navController: NavHostController,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
) : () -> Unit {
    /**
     * The bean is read when the action runs; a null bean or heartRateRange falls back to object id
     * "" and page type "0".
     */
    override fun invoke() {
        MyNavigationJumpManage.gotoWearAbnormalPath(
            navController,
            queryBodyState.value?.heartRateRange?.objectId ?: "",
            (queryBodyState.value?.heartRateRange?.pageType ?: 0).toString(),
        )
    }
}
