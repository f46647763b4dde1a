package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * Stateless shared instance, so the same object reaches callers each composition.
 * It draws the content as it is, with no wrapper of its own.
 */
internal val `ComposableSingletons$EmoPopupKt$3`: @Composable (@Composable () -> Unit) -> Unit = { inner ->
    inner()
}
