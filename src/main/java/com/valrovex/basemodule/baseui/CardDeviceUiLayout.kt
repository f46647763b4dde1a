/*
 * Lays out a card inside a ConstraintLayoutScope: the name text is centred 12dp below the parent's
 * top, the image from the given resource sits directly under it, and a DialogTriangleText carrying
 * the wall text is pinned to the image's top-end corner when that text is not blank. Each
 * composition resets the scope and recreates its refs. A helper hash is taken before the reset and
 * compared at the end, so onHelpersChanged runs after composition only when the set of helpers
 * changed.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
fun CardDeviceUiLayout(contentTracker: MutableState<Unit>, scope: ConstraintLayoutScope, changed: Int, onHelpersChanged: () -> Unit, image: Int, wall: String, name: String) {
    contentTracker.value = Unit
    // The hash is captured before reset so that the comparison at the end reflects everything this
    // composition adds.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    val (nameRef, imageRef, _, wallRef) = scope.createRefs()
    val paint = painterResource(image)
    // Keyed on nameRef, this lambda is rebuilt only when a new reference appears, so
    // recompositions reuse the remembered constraints.
    val imageConstraints = remember<ConstrainScope.() -> Unit>(nameRef) {
        {
            top.linkTo(nameRef.bottom, 0.dp)
            start.linkTo(parent.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
        }
    }
    Image(
        painter =paint,
        contentDescription ="手表",
        modifier = scope.constrainAs(Modifier, imageRef, imageConstraints),
    )
    //楼层
    if (wall.isNotBlank()) {
        val wallConstraints = remember<ConstrainScope.() -> Unit>(imageRef) {
            {
                // The label shares the image's top and end edges, so it overlaps that corner
                // instead of sitting outside the image.
                top.linkTo(imageRef.top, 0.dp)
                end.linkTo(imageRef.end, 0.dp)
            }
        }
        DialogTriangleText(
            wall,
            scope.constrainAs(Modifier, wallRef, wallConstraints)
        )
    }
    //门牌号
    Text(
        name,
        modifier =
            scope.constrainAs(Modifier,nameRef){
                start.linkTo(parent.start,0.dp)
                end.linkTo(parent.end,0.dp)
                // The 12dp top margin on the name sets the card's top spacing, and the image
                // follows with no gap because it links to the name's bottom.
                top.linkTo(parent.top,12.dp)
            },
        fontSize =14.sp,
        textAlign = TextAlign.Center,
        color=Color(0xff333333),
        style= TextStyle(fontSize = 14.sp),
    )
    // Helpers were added or removed while composing: let the layout re-measure
    if (scope.helpersHashCode != helpersHashCode) SideEffect(onHelpersChanged)
}
