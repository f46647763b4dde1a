/*
 * Moves from the call notice dialog to the device white list screen. It clears the stored msisdn
 * in the arguments and in the back-stack saved state, builds a BaseDevice from the constructor
 * values and the msisdn state, navigates with it, then dismisses the dialog.
 */
package com.valrovex.deviceModule.ui

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.library_device.config.LbDeviceProperty

internal class WhiteListJumpAction(
    private val arguments: Bundle?,
    private val navController: NavHostController,
    private val careObjectId: String?,
    private val emo: EmoModal,
    private val deviceType: Int,
    private val deviceIterationNumber: String,
    private val msisdnIdDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        arguments?.putString("msisdn", "")
        // This is the same saved-state key that DismissNoticeAction clears.
        navController.currentBackStackEntry?.savedStateHandle?.set("msisdnId", "")
        try {
            // Navigation errors are logged, and the dialog below is dismissed either way.
            GuardNavigationJumpManage.gotoDeviceWhiteList(
                navController = navController,
                careObjectId = careObjectId ?: "",
                bean = BaseDevice().apply {
                    // The msisdn is read from its state here, when the action runs, not when it
                    // was built.
                    msisdn = msisdnIdDelegate.value
                    // The display name comes from the device type and iteration, with the "(通话版)"
                    // marker removed.
                    deviceDesc = LbDeviceProperty.getDeviceName(
                        deviceType,
                        this@WhiteListJumpAction.deviceIterationNumber
                    ).replace("(通话版)", "")
                    // The bean's own deviceIterationNumber would shadow this action's here.
                    this.deviceIterationNumber = this@WhiteListJumpAction.deviceIterationNumber
                    // The category is passed as the string form of the device type number.
                    deviceCategory = deviceType.toString()
                }
            )
        } catch (e: Exception) {
            Log.e("WhiteListJumpAction", "Failed to open device white list", e)
        }
        emo.dismiss()
    }
}
