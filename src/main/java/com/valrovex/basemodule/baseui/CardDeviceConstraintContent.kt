/*
 * Emits the content of a ConstraintLayout card: an image centered horizontally above a centered
 * name label, plus an optional triangle badge on the image's top-end corner. Each composition
 * marks contentTracker, rebuilds the refs and lays out the children. After composition, it
 * snapshots the scope's constraints into a RawConstraintSet. The first snapshot seeds startSet and
 * endSet, and later snapshots go to channel.
 */
package com.valrovex.basemodule.baseui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
private fun CardDeviceConstraintContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    startSet: MutableState<RawConstraintSet?>,
    endSet: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet?>,
    @DrawableRes image: Int,
    wall: String,
    name: String
) {
    // Writing this state makes ConstraintLayoutMeasurePolicy, which reads it, schedule a new
    // measure pass after this content recomposes.
    contentTracker.value = Unit;
    // Only an Unknown source is replaced, so a source recorded earlier is never overwritten here.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Reset before createRefs so each composition starts from a fresh set of refs.
    scope.reset();
    val (textRef, bgRef, _, triangleRef) = scope.createRefs();
    val painter = painterResource(id = image);
    Image(
        painter = painter,
        contentDescription = "手表",
        modifier = with(scope) {
            Modifier
                .constrainAs(bgRef) {
                    top.linkTo(parent.top, margin = 15.dp, goneMargin = 0.dp)
                    bottom.linkTo(textRef.top, margin = 0.dp, goneMargin = 0.dp)
                    start.linkTo(parent.start, margin = 0.dp, goneMargin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp, goneMargin = 0.dp)
                }
        }
    );
    // The badge is composed only for non-blank text; otherwise triangleRef is left unconstrained
    // and unused.
    if (wall.isNotBlank()) {
        DialogTriangleText(
            text = wall, modifier = with(scope) {
                Modifier.constrainAs(triangleRef) {
                    // The image sits 15.dp below the parent top, so this -15.dp margin lines the
                    // badge's top up with the parent top while it overhangs the image's end edge
                    // by 15.dp.
                    top.linkTo(bgRef.top, margin = -15.dp, goneMargin = 0.dp)
                    end.linkTo(bgRef.end, margin = -15.dp, goneMargin = 0.dp)
                }
            })
    }
    Text(
        text = name,
        color = Color(4281545523),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = TextStyle(fontSize = 14.sp),

        modifier = with(scope) {
            Modifier
                .constrainAs(textRef) {
                    start.linkTo(parent.start, margin = 0.dp, goneMargin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp, goneMargin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 9.dp, goneMargin = 0.dp)
                    // fillToConstraints stretches the label between its start and end links, so
                    // TextAlign.Center centers the name across the full card width.
                    width = Dimension.fillToConstraints
                }
        }
    );

    // Runs after each successful composition. On the first run both states are null, so the
    // snapshot seeds them both. Once both are non-null, each later snapshot is offered to the
    // channel with trySend, which does not suspend and whose result is ignored.
    SideEffect {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (startSet.value != null && endSet.value != null) {
            channel.trySend(set);
        } else {
            startSet.value = set
            endSet.value = startSet.value
        }
    }
}
