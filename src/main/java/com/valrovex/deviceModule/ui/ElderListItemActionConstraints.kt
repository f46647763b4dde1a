/*
 * Builds a constraint block that pins an element 15 dp inside the parent's top and bottom edges
 * and 25 dp inside its end edge.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

@Suppress("FunctionName")
internal fun ElderListItemActionConstraints(): (ConstrainScope) -> Unit =
    { item ->
        item.apply {
            top
                .linkTo(parent.top, 15.dp)
            bottom
                .linkTo(parent.bottom, 15.dp)
            end
                .linkTo(parent.end, 25.dp)
        }
    }
