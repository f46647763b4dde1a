/*
 * Singleton callback taking an ElderDetailBean; invoking it ignores the bean and does nothing.
 */
package com.valrovex.xinke.ui

import com.valrovex.alarmmodule.ui.view.ElderDetailBean

internal object DeviceBreakdownBeanNotificationPreAction1 : (ElderDetailBean) -> Unit {
    override fun invoke(p1: ElderDetailBean) {
    }
}
