/*
 * Forces the layout to be solved again: flipping the boolean invalidates any measure pass that
 * read it, and knownDirty marks the inline constraint set as changed.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class PairAndBlueScanFragmentRemeasure(
    private val `$remeasureRequesterState`: MutableState<Boolean>,
    private val `$constraintSet`: ConstraintSetForInlineDsl
) :
    Function0<Unit> {
    override operator fun invoke() {
        `$remeasureRequesterState`.value = !`$remeasureRequesterState`.value
        `$constraintSet`.knownDirty = true
    }
}
