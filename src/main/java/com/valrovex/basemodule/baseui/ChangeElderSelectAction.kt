/*
 * Click action that stores this row's index in choose, which Content compares against to pick the
 * highlight.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableIntState

internal class ChangeElderSelectAction(
    private val choose: MutableIntState, private val index: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        choose.intValue = index
    }
}
