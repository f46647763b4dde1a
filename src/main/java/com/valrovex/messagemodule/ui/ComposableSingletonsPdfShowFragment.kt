/*
 * Holds one shared animated-visibility content lambda for the PDF screen that shows a loading
 * dialog labelled 下载中.. ("downloading").
 */
package com.valrovex.messagemodule.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.valrovex.basemodule.baseui.LoadingDialog

internal object ComposableSingletonsPdfShowFragment {

    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingDialog("下载中..")

    }
}
