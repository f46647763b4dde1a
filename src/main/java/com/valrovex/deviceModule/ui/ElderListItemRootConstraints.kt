/*
 * Builds a constraint block that pins an element 15 dp inside the parent's top, bottom and start
 * edges.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

@Suppress("FunctionName")
internal fun ElderListItemRootConstraints(): (ConstrainScope) -> Unit =
    { item ->
        item.apply {
            top
                .linkTo(parent.top, 15.dp)
            bottom
                .linkTo(parent.bottom, 15.dp)
            start
                .linkTo(parent.start, 15.dp)
        }
    }
