// Stand-in for the modal module of the emo library (cn.qhplus.emo), which no registry here serves.
package cn.qhplus.emo.modal

import android.view.View
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A dialog: [content] in a card centred on the screen, [horEdge] and [verEdge] from its edges and
 * at most [maxWidth] wide, with corners of [radius]. [background] draws the card behind the
 * content (white when null; `{}` leaves the card clear for content that draws its own).
 */
fun View.emoDialog(
    mask: Long = defaultMaskColor,
    systemCancellable: Boolean = true,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.Dismiss,
    modalHostProvider: ModalHostProvider = defaultModalHostProvider,
    enter: EnterTransition = fadeIn(tween(), 0f),
    exit: ExitTransition = fadeOut(tween(), 0f),
    horEdge: Dp = 20.dp,
    verEdge: Dp = 20.dp,
    maxWidth: Dp = 360.dp,
    radius: Dp = 12.dp,
    background: (@Composable BoxScope.() -> Unit)? = null,
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoDialogKt`.lambda_1,
    content: @Composable (EmoModal) -> Unit,
): EmoModal = emoModal(
    mask, systemCancellable, maskTouchBehavior, modalHostProvider, enter, exit, surface = surface,
) { modal ->
    EmoDialog(modal, horEdge, verEdge, maxWidth, radius, background, content)
}

/** [View.emoDialog] for callers that hand the view in. */
fun emoDialog(
    view: View,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.Dismiss,
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoDialogKt`.lambda_2,
    content: @Composable (EmoModal) -> Unit,
): EmoModal = view.emoDialog(maskTouchBehavior = maskTouchBehavior, surface = surface, content = content)

@Composable
private fun EmoDialog(
    modal: EmoModal,
    horEdge: Dp,
    verEdge: Dp,
    maxWidth: Dp,
    radius: Dp,
    background: (@Composable BoxScope.() -> Unit)?,
    content: @Composable (EmoModal) -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(horizontal = horEdge, vertical = verEdge),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            Modifier
                .widthIn(max = maxWidth)
                .fillMaxWidth()
                .clip(RoundedCornerShape(radius))
                .then(if (background == null) Modifier.background(Color.White) else Modifier)
                // A touch on the card is the card's, never the mask's
                .pointerInput(Unit) {},
        ) {
            background?.invoke(this)
            content(modal)
        }
    }
}
