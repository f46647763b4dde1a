package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * The shared default wrappers of EmoBottomSheet.kt: each draws the content as it is.
 */
internal object `ComposableSingletons$EmoBottomSheetKt` {
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = `ComposableSingletons$EmoBottomSheetKt$1`
}
