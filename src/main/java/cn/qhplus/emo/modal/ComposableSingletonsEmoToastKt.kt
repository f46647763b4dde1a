package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * The shared default wrappers of EmoToast.kt: each draws the content as it is.
 */
internal object `ComposableSingletons$EmoToastKt` {
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoToastKt$1`

    internal val lambda_2: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoToastKt$2`
}
