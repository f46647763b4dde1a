/*
 * Invoking it does nothing, so it serves as an empty () -> Unit action.
 */
package com.valrovex.xinke.ui

object SystemNotificationViewPreAction : () -> Unit {

    override fun invoke() {}
}
