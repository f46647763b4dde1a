package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * Stateless shared instance, so callers see the same lambda object every composition.
 * It draws the content as it is, with no wrapper of its own.
 */
internal val `ComposableSingletons$EmoToastKt$2`: @Composable (@Composable () -> Unit) -> Unit = { inner ->
    inner()
}
