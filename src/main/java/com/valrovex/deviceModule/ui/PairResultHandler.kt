/*
 * Callback that records a pairing outcome: the flag goes into the state held by the ref, and the
 * text goes into pairBackString.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

internal class PairResultHandler(
    private val showPairResult: Ref.ObjectRef<MutableState<Boolean>>,
    private val pairBackString: MutableState<String>
) : (Boolean, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String) {
        showPairResult.element.value = p1
        pairBackString.value = p2
    }
}
