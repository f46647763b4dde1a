/*
 * Defines one reusable lambda that renders a quick action for a modal.
 */
package cn.qhplus.emo.modal

import androidx.compose.runtime.Composable

/**
 * Forwards both arguments unchanged to QuickActionItem and adds nothing around it.
 */
internal val `ComposableSingletons$EmoPopupKt$2`: @Composable (EmoModal, QuickAction) -> Unit = { modal, it ->
    QuickActionItem(modal, it)
}
