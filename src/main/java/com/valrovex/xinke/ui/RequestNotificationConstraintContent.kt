/*
 * Draws a notification card inside an enclosing constraint layout scope: a white container that
 * hosts its own inner constraint layout, a banner image, a bold title and a trumpet image, each
 * placed by a constraint block built by helper functions. invoke runs as that scope's content. It
 * first marks the content tracker, records the composition source and resets the scope, then
 * creates fresh refs before any constrainAs call uses them. The inner layout is wired by hand from
 * a Measurer, a ConstraintSetForInlineDsl and MultiMeasureLayout. After each successful
 * composition, a SideEffect passes the outer scope, the start and end states and the channel to
 * notificationSideEffect.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import com.valrovex.xinke.R
import kotlinx.coroutines.channels.Channel

/**
 * The constructor only stores its arguments; invoke writes contentTracker and compositionSource,
 * and passes scope, start, end and channel on to notificationSideEffect.
 */
internal class RequestNotificationConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val channel: Channel<Any>,
    private val cancelAction: () -> Unit,
    private val clickAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // This write happens on every run of invoke, so readers of contentTracker are tied to each
        // recomposition of this content.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other recorded source is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset must come before createRefs, so the refs and constraints from the previous
        // pass do not carry over into this one.
        scope.reset()

        // createRefs returns refs by position, so these four names depend on the order of
        // destructuring.
        val (
            imgTrumpet,
            imgNotification,
            txtTitle,
            containerNotification) = scope.createRefs()

        with(scope) {
            // The background comes before the padding, so the white shape with 15dp bottom corners
            // also covers the extra 30dp at the bottom; the constraint block is remembered with
            // imgTrumpet as its key.
            val containerModifier = Modifier
                .wrapContentSize()
                .width(300.dp)
                .background(Color.White, RoundedCornerShape(0.dp,0.dp,15.dp,15.dp))
                .constrainAs(containerNotification, remember(imgTrumpet) { notificationConstraints(imgTrumpet) })
                .padding(bottom = 30.dp)

            // Inner constraint layout holding the notification card content
            val density = LocalDensity.current
            // These remember calls have no keys, so each object is built once and reused across
            // recompositions, which lets measurement state persist between passes.
            val measurer = remember { Measurer(density) }
            val constraintLayoutScope = remember { ConstraintLayoutScope() }
            val remeasureRequesterState = remember { mutableStateOf(false) }
            val constraintSet = remember { ConstraintSetForInlineDsl(constraintLayoutScope) }
            // With neverEqualPolicy, every write of Unit counts as a change and reruns the measure
            // policy that reads it.
            val layoutContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            // Reading layoutContentTracker first ties measurement to rewrites of the inner
            // content; performMeasure then solves constraintSet against the children for the
            // incoming constraints.
            val measurePolicy = MeasurePolicy { measurables, constraints ->
                layoutContentTracker.value
                val layoutSize = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    257
                )
                // Read so that a helper change triggers a remeasure
                remeasureRequesterState.value
                // The reported size comes from the solver; the measurer then places each child at
                // its solved position.
                layout(layoutSize.width, layoutSize.height) {
                    with(measurer) { performLayout(measurables) }
                }
            }
            // Flipping the boolean always changes its value, so the remeasure read fires;
            // knownDirty marks the set so the next measure rebuilds it.
            val onHelpersChanged: () -> Unit = {
                remeasureRequesterState.value = !remeasureRequesterState.value
                constraintSet.knownDirty = true
            }
            // MultiMeasureLayout lets children be measured more than once per pass; the semantics
            // entry exposes the measurer as designInfoProvider.
            @Suppress("DEPRECATION")
            MultiMeasureLayout(
                modifier = containerModifier.semantics { designInfoProvider = measurer },
                content = {
                    notificationLayoutContent(
                        layoutContentTracker,
                        constraintLayoutScope,
                        0,
                        onHelpersChanged,
                        cancelAction,
                        clickAction
                    )
                },
                measurePolicy = measurePolicy
            )

            // FillWidth scales the image to the full 300dp width while keeping its aspect ratio,
            // so its height follows the artwork.
            Image(
                painter = painterResource(R.mipmap.img_notification),
                contentDescription = "\u901a\u77e5",
                modifier = Modifier
                    .width(300.dp)
                    .constrainAs(imgNotification, imageConstraints()),
                contentScale = ContentScale.FillWidth
            )
            // The title is at most 150dp wide and 4 lines long, with an ellipsis after that; its
            // constraints are remembered with imgNotification as the key.
            Text(
                text = "",
                modifier = Modifier
                    .widthIn(max = 150.dp)
                    .constrainAs(txtTitle, remember(imgNotification) { titleConstraints(imgNotification) }),
                fontSize = 22.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )
            // Emitted last, this image draws on top of the earlier siblings wherever they overlap.
            Image(
                painter = painterResource(R.mipmap.img_trumpet),
                contentDescription = "\u5587\u53ed",
                modifier = Modifier.constrainAs(imgTrumpet, trumpetConstraints()),
            )
        }
        // SideEffect runs only after a composition succeeds, so notificationSideEffect sees the
        // scope after every constrainAs call of this pass.
        SideEffect {
            notificationSideEffect(scope,start, end,channel)
        }
    }
}
