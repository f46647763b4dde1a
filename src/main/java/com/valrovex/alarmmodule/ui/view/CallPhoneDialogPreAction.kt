/*
 * Does nothing when invoked. It satisfies the (AlarmDisponseBean, CallItemBean) -> Unit type where
 * a call action must be supplied.
 */
package com.valrovex.alarmmodule.ui.view

import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.CallItemBean

internal object CallPhoneDialogPreAction :((AlarmDisponseBean, CallItemBean) -> Unit) {
    override fun invoke(a: AlarmDisponseBean, b: CallItemBean) {

    }
}
