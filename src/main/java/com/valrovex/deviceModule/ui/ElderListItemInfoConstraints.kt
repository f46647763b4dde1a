/*
 * Constrains an element next to a reference image: its top aligns with the image's top and it
 * starts 12 dp after the image's end. Only when the bean's phone number is null or empty does it
 * also sit 12 dp above the parent's bottom.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valrovex.deviceModule.bean.FamilyRequestBean

@Suppress("FunctionName")
internal class ElderListItemInfoConstraints(
    private val refImage: ConstrainedLayoutReference,
    private val bean: FamilyRequestBean.DataBean
) : (ConstrainScope) -> Unit {
    override fun invoke(item: ConstrainScope) {
        item.apply {
            top.linkTo(refImage.top)
            start.linkTo(refImage.end, 12.dp)
            // Without a phone number this view is also pinned to the bottom.
            if (bean.phoneNum.isNullOrEmpty()) {
                bottom.linkTo(parent.bottom, 12.dp)
            }
        }
    }
}
