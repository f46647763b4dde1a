/*
 * An empty constraint lambda: the ConstrainScope passed in stays unchanged.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainNoOpB : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        return
    }
}
