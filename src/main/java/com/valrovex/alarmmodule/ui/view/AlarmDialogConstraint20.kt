/*
 * Places a composable flush under the refHeartUnnormal reference, linking only its top edge and
 * setting no horizontal link.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlarmDialogConstraint20(
    private val refHeartUnnormal: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(refHeartUnnormal.bottom)
    }
}
