/*
 * Navigates to the heart-rate abnormal settings when invoked, passing the care object id and the
 * heartRateRange page type.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * Intent：打开心率异常设置。
 */
internal class HeartAbnormalPathAction(
    private val navController: NavHostController,
    private val careObjectIdState: MutableState<String>,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
) : () -> Unit {
    /**
     * The page type has no default here: when the bean or heartRateRange is null, Kotlin's
     * nullable toString sends the text "null" instead of a number.
     */
    override fun invoke() {
        MyNavigationJumpManage.gotoHeartAbnormalPath(
            navController,
            careObjectIdState.value,
            queryBodyState.value?.heartRateRange?.pageType.toString(),
        )
    }
}
