/*
 * Writes each received Int into whichever MutableState the shared Ref currently holds.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class CurrentValueSetter(private val current: Ref.ObjectRef<MutableState<Int>>): Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        current.element.value = p1

    }
}
