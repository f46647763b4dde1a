/*
 * Click listener that passes code 2 to the same call action, used by the emergency-contact button.
 */
package com.valrovex.alarmmodule.ui.view

internal class CallEmergencyClick(
    private val callElderAction: (Int) -> Unit
) : () -> Unit {

    override fun invoke() = callElderAction(2)
}
