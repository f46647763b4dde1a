package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * Stateless shared instance, so callers get the same lambda object on every composition.
 * It draws the content as it is, with no wrapper of its own.
 */
internal val `ComposableSingletons$EmoBottomSheetKt$1`: @Composable (@Composable () -> Unit) -> Unit = { inner ->
    inner()
}
