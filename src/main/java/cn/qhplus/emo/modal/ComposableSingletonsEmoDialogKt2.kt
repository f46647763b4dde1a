package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * Stateless shared instance, so callers receive the identical lambda object each composition.
 * It draws the content as it is, with no wrapper of its own.
 */
internal val `ComposableSingletons$EmoDialogKt$2`: @Composable (@Composable () -> Unit) -> Unit = { inner ->
    inner()
}
