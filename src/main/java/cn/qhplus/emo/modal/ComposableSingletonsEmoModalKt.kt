package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * The shared default wrappers of EmoModal.kt: each draws the content as it is.
 */
internal object `ComposableSingletons$EmoModalKt` {
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoModalKt$1`

    internal val lambda_2: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoModalKt$2`

    internal val lambda_3: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoModalKt$3`
}
