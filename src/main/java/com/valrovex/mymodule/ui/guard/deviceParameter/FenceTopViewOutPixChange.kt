/*
 * Copies each float it receives into the held float state, overwriting the previous value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableFloatState

private class FenceTopViewOutPixChange(
    private val outPix: MutableFloatState
) : (Float) -> Unit {

    override fun invoke(p1: Float) {
        outPix.floatValue = p1
    }
}
