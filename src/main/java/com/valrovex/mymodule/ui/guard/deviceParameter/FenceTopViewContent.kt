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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.amap.api.services.help.Tip
import com.valrovex.mymodule.R

import kotlinx.coroutines.channels.Channel

/**
 * Builds the content for one Tip row, and item.name must be non-null or the row throws. Writing
 * contentTracker on every composition invalidates the measure policy that reads it.
 */
private fun FenceTopViewContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet?>,
    item: Tip
): @Composable () -> Unit = {
    contentTracker.value = Unit
    if (compositionSource.value === CompositionSource.Unknown) {
        // Only an Unknown source is changed to Content. A source that is already set is kept.
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    val (image, name, address) = scope.createRefs()
    Image(
        painterResource(R.mipmap.img_address_map_location),
        "定位",
        with(scope) {
            // Linking both top and bottom to the parent centres the image vertically, and its
            // start is pinned to the parent's start.
            Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // this.start is needed because the start parameter of the enclosing function
                // shadows the constraint anchor.
                this.start.linkTo(parent.start)
            }
        }
    )
    Text(
        item.name!!,
        with(scope) {
            // The constraint lambda is remembered with image as its key, so it is reused across
            // recompositions until that reference changes.
            Modifier.constrainAs(
                name,
                remember<ConstrainScope.() -> Unit>(image) {
                    {
                        top.linkTo(parent.top)
                        this.start.linkTo(image.end)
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
            Modifier.constrainAs(
                address,
                remember<ConstrainScope.() -> Unit>(image, name) {
                    {
                        // Address sits under the name and both start at the image's end. A null
                        // district or address adds an empty string.
                        top.linkTo(name.bottom)
                        this.start.linkTo(image.end)
                    }
                }
            )
        },
        Color(0xFF9999999),
        14.sp
    )
    SideEffect(CaptureConstraintSet(scope, start, end, channel))
}
