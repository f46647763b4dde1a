/*
 * Navigation callback object whose invoke ignores the controller it receives.
 */
package com.valrovex.xinke.ui

import androidx.navigation.NavHostController

/**
 * No navigation happens when this is invoked.
 */
private object CsdfPreviewNavAction3 : (NavHostController) -> Unit {
    override fun invoke(navHostController: NavHostController) {
    }
}
