// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.amap.api.services.help.Tip
import com.valrovex.mymodule.R

/**
 * Returns composable content that rebuilds the same three-part tip row as the private function in
 * FenceTopViewContent: a vertically centred pin, the tip's name beside it, and the district plus
 * address below the name. Instead of capturing a constraint snapshot, it records the scope's
 * helpersHashCode before reset and compares it after the refs and constraints are rebuilt; only a
 * differing hash schedules onHelpersChanged through SideEffect. Writing contentTracker first marks
 * the content as recomposed for any measure pass that reads it.
 */
private fun HelpersChangedContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    item: Tip
): @Composable () -> Unit = {
    contentTracker.value = Unit
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    val (image, name, address) = scope.createRefs()
    Image(
        painterResource(R.mipmap.img_address_map_location),
        "定位",
        with(scope) {
            Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            }
        }
    )
    Text(
        item.name!!,
        with(scope) {
            Modifier.constrainAs(
                name,
                remember<ConstrainScope.() -> Unit>(image) {
                    {
                        top.linkTo(parent.top)
                        start.linkTo(image.end)
                    }
                }
            )
        },
        Color(0xFF333333),
        15.sp
    )
    Text(
        (item.district ?: "") + (item.address ?: ""),
        with(scope) {
            // The address line stacks under the name, and both rows start at the pin's end.
            Modifier.constrainAs(
                address,
                remember<ConstrainScope.() -> Unit>(image, name) {
                    {
                        top.linkTo(name.bottom)
                        start.linkTo(image.end)
                    }
                }
            )
        },
        Color(0xFF999999),
        14.sp
    )
    if (scope.helpersHashCode != helpersHashCode) {
        // SideEffect runs after the composition is applied, so onHelpersChanged fires once per
        // composition in which the helper hash changed, and not at all when it stayed equal.
        SideEffect(onHelpersChanged)
    }
}
