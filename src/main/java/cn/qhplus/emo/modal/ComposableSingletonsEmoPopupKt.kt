package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * The shared defaults of EmoPopup.kt: the wrappers draw the content as it is, lambda_2 draws one
 * quick action.
 */
internal object `ComposableSingletons$EmoPopupKt` {
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoPopupKt$1`

    internal val lambda_2: @Composable (EmoModal, QuickAction) -> Unit = `ComposableSingletons$EmoPopupKt$2`

    internal val lambda_3: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoPopupKt$3`
}
