/*
 * A shared callback that does nothing, for slots that need a no-op action.
 */
package com.valrovex.xinke.ui

object PrivacyNoOpAction : () -> Unit {
    override fun invoke() {}
}
