/*
 * Lays out three images inside a ConstraintLayout scope. The background anchors to the parent, and
 * each later image is constrained to the one before it. Only the renewal button reacts to taps,
 * and it reaches the caller's callback through a remembered wrapper.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * The guard-centre card: the background picture, the "服务续费" button at its bottom end and the
 * diamond that overlaps the button's top.
 */
@Composable
internal fun ConstraintLayoutScope.ServiceSectionContent(onGotoRenewal: () -> Unit) {
    // createRefs gives fresh references for this scope, and destructuring takes them in order. All
    // three must exist before any constrainAs call that links to them.
    val (imgBackground, imgServiceRenewal, imgDiamond) = createRefs()
    Image(
        painter = painterResource(R.mipmap.img_guardian_center_background),
        contentDescription = "守护中心服务",
        modifier = Modifier.fillMaxWidth().constrainAs(imgBackground, ServiceSectionTopConstraint),
        contentScale = ContentScale.Crop,
    )
    // Keyed on onGotoRenewal, so the wrapper, and with it the click lambda, is rebuilt only when
    // the caller passes a different callback.
    val onClick = remember(onGotoRenewal) { ServiceSectionRenewalClick(onGotoRenewal) }
    // The explicit 72x23dp size is why the button's constraint block needs only bottom and end
    // links.
    Image(
        painter = painterResource(R.mipmap.img_service_renewal),
        contentDescription = "服务续费",
        modifier = Modifier
            .size(72.dp, 23.dp)
            .debouncedClickable(onClick = onClick)
            .constrainAs(imgServiceRenewal, ServiceSectionBackgroundConstraint(imgBackground)),
        contentScale = ContentScale.Crop,
    )
    // It is declared last so it draws above the renewal button it overlaps.
    Image(
        painter = painterResource(R.mipmap.img_diamond),
        contentDescription = "钻石",
        modifier = Modifier.constrainAs(imgDiamond, ServiceSectionRenewalConstraint(imgServiceRenewal)),
        contentScale = ContentScale.Crop,
    )
}
