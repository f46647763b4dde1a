/*
 * Places an element 10dp after the image's end, with its top 5dp above the image's top.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valrovex.alarmmodule.bean.CallItemBean

class ContactConstraints(
    private val image: ConstrainedLayoutReference,
    private val kitem: CallItemBean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(image.top, margin = (-5).dp)
        scope.start.linkTo(image.end, margin = 10.dp)
        // With a null or blank phone, the bottom is also linked to the image's bottom, so the
        // element centers vertically against the image instead of staying top-aligned.
        if (kitem.phone.isNullOrBlank()) {
            scope.bottom.linkTo(image.bottom)
        }
    }
}
