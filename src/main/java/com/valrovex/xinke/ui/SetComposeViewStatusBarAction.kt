/*
 * Sets the status bar to transparent with dark icons through the given system UI controller when
 * invoked.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.SystemUiController

internal class SetComposeViewStatusBarAction(private val systemUiController: SystemUiController) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
    }
}
