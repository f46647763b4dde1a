/*
 * No-op callback for any place that requires a () -> Unit action.
 */
package com.valrovex.xinke.ui

/** 空回调 */
private object RequestNotificationViewEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
