/*
 * Places an element 5 dp below the reference name and 12 dp after the reference image's end. This
 * block sets no bottom or end link.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
internal class ElderListItemNameConstraints(
    private val refName: ConstrainedLayoutReference,
    private val refImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.apply {
            top.linkTo(refName.bottom, 5.dp)
            start.linkTo(refImage.end, margin = 12.dp)
        }
    }
}
