/*
 * Singleton callback taking a String and a BaseDevice; invoking it ignores both and does nothing.
 */
package com.valrovex.xinke.ui

import com.valrovex.basemodule.bean.devices.BaseDevice

internal object MsgWhiteEffectNotificationPreAction1 : (String, BaseDevice) -> Unit {
    override fun invoke(p1: String, p2: BaseDevice) {
    }
}
