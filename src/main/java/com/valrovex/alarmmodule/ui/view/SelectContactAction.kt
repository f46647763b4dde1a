/*
 * A click handler for one contact that records a call disposal with that contact, stores the
 * contact as the chosen one, then raises haveRequest.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.CallItemBean

class SelectContactAction(
    private val kitem: CallItemBean,
    private val haveRequest: MutableState<Boolean>,
    private val alarmBean: MutableState<AlarmDisponseBean>,
    private val chooseBean: MutableState<CallItemBean>,
) :
    () -> Unit {
    override fun invoke() {
        // The disposal record is mutated in place and its MutableState is never reassigned, so
        // ConfirmCallAction later reads this same updated instance.
        val alarmBean = alarmBean.value
        alarmBean.disposeType = 1
        val kitem = kitem
        alarmBean.callContactName = kitem.name
        alarmBean.callContactType = kitem.callContactType
        chooseBean.value = this.kitem
        // haveRequest is set last, after the record and the chosen contact are both filled in.
        haveRequest.value = true
    }
}
