/*
 * A swipe-to-reveal container: a front layer slides left over a back layer pinned to the end,
 * snapping between two anchors that mirror the checked flag. The back layer's measured width sets
 * how far the front can slide, and the front's measured height sizes the back, so the anchors only
 * take their real values once both layers are measured. A drag that settles reports through
 * onCheckedChange, while outside changes to checked animate the state. Dragging is enabled only
 * when a callback is given.
 */
package com.valrovex.basemodule.baseui

import android.content.res.Configuration
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.valrovex.basemodule.theme.Dimens
import com.valrovex.basemodule.theme.XkAppTheme
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.animation.core.exponentialDecay

@OptIn(ExperimentalFoundationApi::class)
@Composable
 fun SwipeBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    modifier: Modifier = Modifier,
    bottomContent: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Back layer width in pixels, written by its onSizeChanged; it starts at 0, so on the first
    // composition both anchors sit at 0 until measurement recomposes this function.
    val width = remember { mutableFloatStateOf(0f) }
    // Front layer height in pixels, copied to the back layer so both layers have the same height.
    val height = remember { mutableStateOf(0) }

    // Unchecked rests at 0, checked slides left by the width of the bottom content.
    val maxBound = -width.floatValue
    // Keyed on maxBound, so a new state with fresh anchors and a fresh velocity threshold is built
    // whenever the back width changes, starting from the checked value of that composition.
    val state = remember(maxBound) {
        AnchoredDraggableState(
            initialValue = checked,
            anchors = DraggableAnchors {
                false at 0f
                // Example: a 120 px back layer gives anchors 0 and -120. With the half-distance
                // threshold, a release past -60 settles on true, and the velocity threshold is 120
                // px per second.
                true at maxBound
            },
            positionalThreshold = { totalDistance -> totalDistance * 0.5f },
            velocityThreshold = { -maxBound },
            snapAnimationSpec = TweenSpec(durationMillis = 200),
            decayAnimationSpec = exponentialDecay()
        )
    }
    // Lets the long-running collector below read the newest checked value without being restarted.
    val currentChecked by rememberUpdatedState(checked)
    // Restarts whenever the state is rebuilt. A settled value is reported only when it differs
    // from checked, so settling on the value the caller already passed in never calls back.
    LaunchedEffect(state) {
        snapshotFlow { state.currentValue }
            .collectLatest {

                if (currentChecked != it)
                    onCheckedChange?.invoke(it)
            }
    }
    // Drives the state from outside. The guard skips the animation when a drag has already settled
    // there, as after onCheckedChange fed the new value back.
    LaunchedEffect(checked) {
        if (checked != state.currentValue)
            state.animateTo(checked)
    }
    // The drag is attached to the outer box, so a swipe anywhere over either layer moves the
    // front.
    Box(
        modifier = modifier
            .anchoredDraggable(
                state = state,
                orientation = Orientation.Horizontal,
                enabled = onCheckedChange != null
            )
    ) {
        // The back layer is drawn first, so the front layer covers it until the front slides away.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .height(with(LocalDensity.current) { height.value.toDp() })
                .onSizeChanged { width.floatValue = it.width.toFloat() }
        ) {
            bottomContent()
        }
        // The front layer moves by the drag offset through graphicsLayer, which changes only
        // drawing and does not trigger a new layout.
        Box(
            modifier = Modifier.graphicsLayer { translationX = state.offset }
                .onSizeChanged {
                    height.value=it.height
                }
        ) {
            content()
        }
    }
}

/**
 * Keeps checked in local state so that dragging in the preview updates and holds the position.
 */
@Composable
@Preview("onactivity", showBackground = true)
private fun TestMessageFragment() {
    var checked by remember {
        mutableStateOf(false)
    }
    SwipeBox(
        checked = checked,
        onCheckedChange = { checked = it },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        bottomContent = {
            Box(
                modifier = Modifier
                    .background(Color.Blue)
                    .padding(
                        horizontal = Dimens.size_10,
                        vertical = Dimens.size_16
                    )
                    .align(Alignment.CenterEnd)
            ) {
                Text(
                    text = "已读",
                    maxLines = 1,
                    fontSize = Dimens.text_7,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    ) {

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(all = Dimens.size_10)) {

            Text(
                text = stringResource(id = com.valrovex.basemodule.R.string.app_name),
                maxLines = 1,
                fontSize = Dimens.text_7,

                overflow = TextOverflow.Ellipsis,
            )
        }

    }
}

@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun MainMenuMessageFragmentPre() {
    XkAppTheme {
    }
}
