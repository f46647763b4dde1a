package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * Stateless shared instance, so the same object is passed on every composition.
 * It draws the content as it is, with no wrapper of its own.
 */
internal val `ComposableSingletons$EmoModalKt$1`: @Composable (@Composable () -> Unit) -> Unit = { inner ->
    inner()
}
