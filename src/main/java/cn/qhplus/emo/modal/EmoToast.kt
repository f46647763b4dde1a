// Stand-in for the modal module of the emo library (cn.qhplus.emo), which no registry here serves.
package cn.qhplus.emo.modal

import android.view.View
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * Shows [text] in the middle of the screen for [duration] ms, then lets it go by itself. Touches
 * and back presses reach the page below meanwhile.
 */
fun View.emoToast(
    text: String,
    duration: Long = 2000L,
    modalHostProvider: ModalHostProvider = defaultModalHostProvider,
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoToastKt`.lambda_1,
): EmoModal = emoModal(
    0L, false, MaskTouchBehavior.Penetrate, modalHostProvider, fadeIn(tween()), fadeOut(tween()), surface = surface,
) { modal ->
    EmoToast(modal, text, duration)
}.show()

/** [View.emoToast] for callers that hand the view in. */
fun emoToast(
    view: View,
    text: String,
    duration: Long = 2000L,
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoToastKt`.lambda_2,
): EmoModal = view.emoToast(text, duration, surface = surface)

@Composable
private fun EmoToast(modal: EmoModal, text: String, duration: Long) {
    LaunchedEffect(modal) {
        delay(duration)
        modal.dismiss()
    }
    Box(Modifier.fillMaxSize().padding(40.dp), contentAlignment = Alignment.Center) {
        Text(
            text,
            Modifier
                .background(Color(0xCC000000), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
