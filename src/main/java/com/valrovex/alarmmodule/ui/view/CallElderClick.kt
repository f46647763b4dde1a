/*
 * Click listener that passes code 1 to the shared call action, used by the elder-contact button.
 */
package com.valrovex.alarmmodule.ui.view

internal class CallElderClick(
    private val callElderAction: (Int) -> Unit
) : () -> Unit {

    override fun invoke() = callElderAction(1)
}
