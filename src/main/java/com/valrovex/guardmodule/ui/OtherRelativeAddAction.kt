/*
 * Click handler for adding another relative. It refuses when the whitelist is full, posting a
 * message instead, and otherwise opens the add-relative input screen for the elder device's
 * number.
 */
package com.valrovex.guardmodule.ui

import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage

internal class OtherRelativeAddAction(
    private val whiteDevice: List<WhiteDeviceQueryBean.DataBean>?,
    private val elderDevice: BaseDevice?,
    private val navHostController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // A null list counts as size 0. For example, 8 entries stops here, while 7 entries goes
        // on.
        if ((whiteDevice?.size ?: 0) >= 8) {
            EventBusDealToast.postMes("白名单号码已满！")
            return
        }
        val msisdn = elderDevice?.msisdn
        // If the device is missing or its msisdn is null or empty, the click does nothing.
        if (!msisdn.isNullOrEmpty()) {
            GuardNavigationJumpManage.gotoInputAddRelative(
                navHostController,
                phoneNumber = msisdn
            )
        }
    }

}
