/*
 * Builds a lazy list of call contacts and turns a tap on a row into shared Compose state.
 * CallPhoneListContent adds one debounced clickable row per contact. Each tap calls
 * callItemClickAction, which writes the dispose record and the chosen contact before it raises the
 * request flag.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.util.debouncedClickable

/**
 * A chosen contact: the call's dispose record and the contact are kept, then the call permission
 * is asked for, whose grant hands both to the call action.
 */
internal fun callItemClickAction(
    item: CallItemBean,
    haveRequest: MutableState<Boolean>,
    alarmBeanState: MutableState<AlarmDisponseBean>,
    chooseBeanState: MutableState<CallItemBean>,
) {
    // The record always uses disposeType1. Only the contact type and name come from the tapped
    // item.
    alarmBeanState.value = AlarmDisponseBean(
        disposeType = AlarmDisponseBean.disposeType1,
        callContactType = item.callContactType,
        callContactName = item.name
    )
    chooseBeanState.value = item
    // This is set last, so anything that reacts to the flag finds the record and the contact
    // already filled in.
    haveRequest.value = true
}

internal class CallPhoneListContent(
    private val list: List<CallItemBean>,
    private val haveRequest: MutableState<Boolean>,
    private val alarmBeanState: MutableState<AlarmDisponseBean>,
    private val chooseBeanState: MutableState<CallItemBean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        list.forEach {
            // There is one lazy item per contact, in list order, and an empty list adds no rows.
            lazyListScope.item {
                ConstraintLayout(
                    modifier = Modifier.debouncedClickable {
                        callItemClickAction(
                            it, haveRequest, alarmBeanState, chooseBeanState
                        )
                    }) { CallPhoneDialogItemContent(it) }
            }
        }
    }
}
