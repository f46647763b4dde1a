/*
 * Forwards each invoke to the share-app callback supplied when it is constructed.
 */
package com.valrovex.mymodule.ui

class ShareAppAction(private val gotoShareAppPage: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        gotoShareAppPage()
    }
}
