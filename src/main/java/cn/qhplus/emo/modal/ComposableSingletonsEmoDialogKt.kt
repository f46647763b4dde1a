package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * The shared default wrappers of EmoDialog.kt: each draws the content as it is.
 */
internal object `ComposableSingletons$EmoDialogKt` {
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoDialogKt$1`

    internal val lambda_2: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoDialogKt$2`
}
