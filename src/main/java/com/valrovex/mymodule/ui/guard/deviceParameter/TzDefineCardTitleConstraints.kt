/*
 * Pins the title to the parent's top-start corner; both description constraint classes then
 * position themselves against it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.constraintlayout.compose.ConstrainScope

internal class TzDefineCardTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(titleScope: ConstrainScope) {
        titleScope.start.linkTo(titleScope.parent.start)
        titleScope.top.linkTo(titleScope.parent.top)
    }
}
