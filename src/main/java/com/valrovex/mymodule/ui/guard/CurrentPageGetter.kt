/*
 * Reads the page index on each call, going through the reference cell so a reassigned state is
 * still seen.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class CurrentPageGetter(
    private val current: Ref.ObjectRef<MutableState<Int>>
) : Function0<Int> {
    override fun invoke(): Int = current.element.value
}
