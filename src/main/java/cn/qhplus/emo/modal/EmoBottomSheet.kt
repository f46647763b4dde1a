// Stand-in for the modal module of the emo library (cn.qhplus.emo), which no registry here serves.
package cn.qhplus.emo.modal

import android.view.View
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A bottom sheet: [content] under [handleBar] in a card that slides up from the bottom edge, with
 * top corners of [radius]. A [draggable] sheet follows a drag downwards and closes when let go
 * past a quarter of its height. [background] draws the card behind the content (white when null).
 */
fun View.emoBottomSheet(
    mask: Long = defaultMaskColor,
    systemCancellable: Boolean = true,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.Dismiss,
    draggable: Boolean = true,
    radius: Dp = 12.dp,
    background: (@Composable BoxScope.() -> Unit)? = null,
    handleBar: (@Composable () -> Unit)? = emoSheetHandleBar,
    modalHostProvider: ModalHostProvider = defaultModalHostProvider,
    topBar: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoBottomSheetKt`.lambda_1,
    content: @Composable (EmoModal) -> Unit,
): EmoModal = emoModal(
    mask, systemCancellable, maskTouchBehavior, modalHostProvider,
    slideInVertically { it }, slideOutVertically { it }, surface = topBar,
) { modal ->
    EmoBottomSheet(modal, draggable, radius, background, handleBar, content)
}

/** [View.emoBottomSheet] for callers that hand the view in. */
fun emoBottomSheet(
    view: View,
    systemCancellable: Boolean = true,
    draggable: Boolean = true,
    content: @Composable (EmoModal) -> Unit,
): EmoModal = view.emoBottomSheet(systemCancellable = systemCancellable, draggable = draggable, content = content)

@Composable
private fun EmoBottomSheet(
    modal: EmoModal,
    draggable: Boolean,
    radius: Dp,
    background: (@Composable BoxScope.() -> Unit)?,
    handleBar: (@Composable () -> Unit)?,
    content: @Composable (EmoModal) -> Unit,
) {
    var dragged by remember { mutableFloatStateOf(0f) }
    var height by remember { mutableIntStateOf(0) }
    val dragState = rememberDraggableState { dragged = (dragged + it).coerceAtLeast(0f) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Box(
            Modifier
                .fillMaxWidth()
                .offset { IntOffset(0, dragged.roundToInt()) }
                .onSizeChanged { height = it.height }
                .clip(RoundedCornerShape(topStart = radius, topEnd = radius))
                .then(if (background == null) Modifier.background(Color.White) else Modifier)
                // A touch on the sheet is the sheet's, never the mask's
                .pointerInput(Unit) {}
                .draggable(dragState, Orientation.Vertical, enabled = draggable, onDragStopped = {
                    if (dragged > height / 4f) modal.dismiss() else dragged = 0f
                }),
        ) {
            background?.invoke(this)
            Column {
                handleBar?.invoke()
                content(modal)
            }
        }
    }
}
