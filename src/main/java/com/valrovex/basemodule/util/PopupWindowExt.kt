package com.valrovex.basemodule.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Shows [contentView] in an Android PopupWindow along the bottom of this view's window, full
 * width; a touch outside or back dismisses it. The content gets the window to dismiss it itself.
 */
fun View.showAndroidPopupWindow(contentView: @Composable (PopupWindow) -> Unit): PopupWindow {
    val composeView = ComposeView(context)
    val popup = PopupWindow(
        composeView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
    // The popup's view sits outside this view's tree, so it borrows the tree's owners and its
    // composition context: Compose would otherwise create a recomposer for the popup's own root
    // view, which has no lifecycle owner.
    composeView.setParentCompositionContext(findViewTreeCompositionContext())
    composeView.setViewTreeLifecycleOwner(findViewTreeLifecycleOwner())
    composeView.setViewTreeViewModelStoreOwner(findViewTreeViewModelStoreOwner())
    composeView.setViewTreeSavedStateRegistryOwner(findViewTreeSavedStateRegistryOwner())
    composeView.setContent { contentView(popup) }
    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    popup.isOutsideTouchable = true
    popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    return popup
}
