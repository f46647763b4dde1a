package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.util.debouncedClickable
import kotlin.jvm.internal.Ref

/**
 * Adds one clickable row per entry of list, in order; an empty list adds none.
 */
internal class CallPhoneListContent(
    private val list: List<CallItemBean>,
    private val haveRequest: Ref.ObjectRef<MutableState<Boolean>>,
    private val alarmBeanState: MutableState<AlarmDisponseBean>,
    private val chooseBeanState: MutableState<CallItemBean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        list.forEach {
            lazyListScope.item {
                ConstraintLayout(
                    modifier = Modifier.debouncedClickable {
                        // Passes the ObjectRef itself, so a state later stored in it is what the
                        // click sees.
                        callItemClickAction(
                            it, haveRequest, alarmBeanState, chooseBeanState
                        )
                    }) {}
            }
        }
    }
}
