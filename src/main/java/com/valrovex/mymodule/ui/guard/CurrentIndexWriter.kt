/*
 * Stores any index it is given into the shared selected-index state; readers such as
 * SelectedElderSync check the range.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableIntState

internal class CurrentIndexWriter(
    private val current: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        current.intValue = value
    }
}
