/*
 * Navigates to the already-bound screen through DeviceManageJumpManager. It passes the elder id
 * read from its Ref when invoke runs, plus the category and iteration number of
 * viewModel.deviceBean.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel

import kotlin.jvm.internal.Ref

class DeviceAndElderGoToHaveBindAction(
    private val navController: NavHostController,
    private val elderCareObjectId: Ref.ObjectRef<MutableState<String>>,
    private val viewModel: BindDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        DeviceManageJumpManager.gotoHaveBindFragment(
            navController,
            elderCareObjectId.element.value,
            viewModel.deviceBean.deviceCategory,
            viewModel.deviceBean.deviceIterationNumber
        )
    }

}
