// Stand-in for the modal module of the emo library (cn.qhplus.emo), which no registry here serves.
package cn.qhplus.emo.modal

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView

/** ARGB of the dim layer drawn behind a modal. */
const val defaultMaskColor: Long = 0x80000000

/** What a touch on the mask does. */
enum class MaskTouchBehavior {
    /** Closes the modal. */
    Dismiss,

    /** Is swallowed: the modal stays and the screen below gets nothing. */
    None,

    /** Reaches the screen below, as nothing is drawn there (toasts). */
    Penetrate,
}

/** Gives the view group a modal is added to, for the view that opens it. */
fun interface ModalHostProvider {
    fun provide(view: View): ViewGroup
}

/** The window's content frame, so a modal covers the whole screen above the current page. */
val defaultModalHostProvider = ModalHostProvider { it.rootView.findViewById<ViewGroup>(android.R.id.content)!! }

/**
 * One modal layer above the current screen: a mask and its content, in a ComposeView added to the
 * host. show() adds it, dismiss() plays the exit and then removes it.
 */
class EmoModal internal constructor(
    private val view: View,
    private val mask: Long,
    private val systemCancellable: Boolean,
    private val maskTouchBehavior: MaskTouchBehavior,
    private val modalHostProvider: ModalHostProvider,
    private val enter: EnterTransition,
    private val exit: ExitTransition,
    private val onVisibleChange: (Boolean) -> Unit = {},
    private val surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoModalKt`.lambda_3,
    private val content: @Composable (EmoModal) -> Unit,
) {
    private val visibleState = MutableTransitionState(false)
    private var host: ComposeView? = null

    fun show(): EmoModal {
        if (host != null) {
            // Still attached, maybe closing: turn the exit back into an enter
            visibleState.targetState = true
            return this
        }
        // Set first: the layer composes as soon as it is attached
        visibleState.targetState = true
        val layer = ComposeView(view.context)
        layer.setContent { Layer() }
        host = layer
        modalHostProvider.provide(view).addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        onVisibleChange(true)
        return this
    }

    fun dismiss() {
        visibleState.targetState = false
    }

    @Composable
    private fun Layer() {
        // Back closes a cancellable modal; a non-cancellable one keeps it from the page below.
        BackHandler(visibleState.targetState && maskTouchBehavior != MaskTouchBehavior.Penetrate) {
            if (systemCancellable) dismiss()
        }
        AnimatedVisibility(visibleState, enter = EnterTransition.None, exit = ExitTransition.None) {
            Box(Modifier.fillMaxSize()) {
                if (maskTouchBehavior != MaskTouchBehavior.Penetrate) {
                    val fade = enter != EnterTransition.None
                    Box(
                        Modifier
                            .fillMaxSize()
                            .animateEnterExit(
                                if (fade) fadeIn(tween()) else EnterTransition.None,
                                if (fade) fadeOut(tween()) else ExitTransition.None,
                            )
                            .background(Color(mask))
                            .pointerInput(maskTouchBehavior) {
                                detectTapGestures {
                                    if (maskTouchBehavior == MaskTouchBehavior.Dismiss) dismiss()
                                }
                            }
                    )
                }
                Box(Modifier.fillMaxSize().animateEnterExit(enter, exit)) {
                    surface { content(this@EmoModal) }
                }
            }
        }
        if (!visibleState.targetState && !visibleState.currentState && visibleState.isIdle) {
            SideEffect { view.post { remove() } }
        }
    }

    private fun remove() {
        val layer = host ?: return
        if (visibleState.targetState) return
        (layer.parent as? ViewGroup)?.removeView(layer)
        host = null
        onVisibleChange(false)
    }
}

/**
 * A modal with [content] above the page of this view, fading in and out. Call show() on the result.
 */
fun View.emoModal(
    mask: Long = defaultMaskColor,
    systemCancellable: Boolean = true,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.Dismiss,
    modalHostProvider: ModalHostProvider = defaultModalHostProvider,
    enter: EnterTransition = fadeIn(tween(), 0f),
    exit: ExitTransition = fadeOut(tween(), 0f),
    onVisibleChange: (Boolean) -> Unit = {},
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoModalKt`.lambda_1,
    content: @Composable (EmoModal) -> Unit,
): EmoModal = EmoModal(
    this, mask, systemCancellable, maskTouchBehavior, modalHostProvider, enter, exit, onVisibleChange, surface, content,
)

/** The same modal with neither enter nor exit transition. */
fun View.emoStillModal(
    mask: Long = defaultMaskColor,
    systemCancellable: Boolean = true,
    maskTouchBehavior: MaskTouchBehavior = MaskTouchBehavior.Dismiss,
    modalHostProvider: ModalHostProvider = defaultModalHostProvider,
    surface: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoModalKt`.lambda_2,
    content: @Composable (EmoModal) -> Unit,
): EmoModal = EmoModal(
    this, mask, systemCancellable, maskTouchBehavior, modalHostProvider,
    EnterTransition.None, ExitTransition.None, surface = surface, content = content,
)
