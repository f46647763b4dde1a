/*
 * A result callback that passes the current alarm disposal record and chosen contact to callAction
 * only when the outcome is true; a false outcome is ignored.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.CallItemBean

class ConfirmCallAction(
    private val callAction: (AlarmDisponseBean, CallItemBean) -> Unit,
    private val alarmBean: MutableState<AlarmDisponseBean>,
    private val chooseBean: MutableState<CallItemBean>,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The state values are read at call time, not at construction, so the latest contact
        // stored by SelectContactAction is used.
        if (success) {
            val alarmBean = alarmBean.value
            val chooseBean = chooseBean.value
            callAction(alarmBean, chooseBean)
        }
    }
}
