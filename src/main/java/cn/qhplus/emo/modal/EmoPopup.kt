// Stand-in for the modal module of the emo library (cn.qhplus.emo), which no registry here serves.
package cn.qhplus.emo.modal

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/** Where a popup opens from its anchor. */
enum class PopupDirection { Top, Bottom }

/** One entry of a quick-action popup: its label and what a tap on it does. */
class QuickAction(val text: String, val onClick: (EmoModal) -> Unit)

/**
 * A popup: [content] next to [offset] (in window coordinates), above it when there is room and
 * below it otherwise, over a clear mask. [onVisibleChange] hears true when it shows and false once
 * it is gone.
 */
fun View.emoPopup(
    offset: Offset,
    onVisibleChange: (Boolean) -> Unit = {},
    mask: Long = 0L,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.Dismiss,
    modalHostProvider: ModalHostProvider = defaultModalHostProvider,
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoPopupKt`.lambda_1,
    content: @Composable (EmoModal) -> Unit,
): EmoModal = emoModal(
    mask, true, maskTouchBehavior, modalHostProvider, onVisibleChange = onVisibleChange, surface = surface,
) { modal ->
    EmoPopup(modal, offset, content)
}

/** A popup at [offset] holding one row of [actions], each drawn by [actionView]. */
fun View.emoQuickAction(
    offset: Offset,
    actions: List<QuickAction>,
    actionView: @Composable (EmoModal, QuickAction) -> Unit = `ComposableSingletons$EmoPopupKt`.lambda_2,
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoPopupKt`.lambda_3,
): EmoModal = emoPopup(offset, surface = surface) { modal ->
    Row(Modifier.background(Color(0xE6000000), RoundedCornerShape(8.dp))) {
        actions.forEach { actionView(modal, it) }
    }
}

@Composable
internal fun QuickActionItem(modal: EmoModal, action: QuickAction) {
    Text(
        action.text,
        Modifier
            .clickable { action.onClick(modal) }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        color = Color.White,
        fontSize = 14.sp,
    )
}

@Composable
private fun EmoPopup(modal: EmoModal, offset: Offset, content: @Composable (EmoModal) -> Unit) {
    var origin by remember { mutableStateOf(Offset.Zero) }
    Layout(
        content = { Box(Modifier.pointerInput(Unit) {}) { content(modal) } },
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { origin = it.positionInWindow() },
    ) { measurables, constraints ->
        val popup = measurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
        val anchor = offset - origin
        val direction = if (popup.height <= anchor.y) PopupDirection.Top else PopupDirection.Bottom
        layout(constraints.maxWidth, constraints.maxHeight) {
            val x = (anchor.x - popup.width / 2f).roundToInt().coerceIn(0, (constraints.maxWidth - popup.width).coerceAtLeast(0))
            val y = if (direction == PopupDirection.Top) anchor.y - popup.height else anchor.y
            popup.place(x, y.roundToInt())
        }
    }
}
