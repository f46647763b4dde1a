/*
 * A suspend callback that pops the navigation back stack once the call is reported released.
 */
package com.valrovex.xinke.ui

import androidx.navigation.NavHostController

private class SipCallFragment13PopBack(private val navHostController: NavHostController) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(callReleased: Boolean) {
        // A false value leaves navigation unchanged.
        if (callReleased) {
            navHostController.popBackStack()
        }
    }
}
