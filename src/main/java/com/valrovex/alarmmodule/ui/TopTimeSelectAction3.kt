/*
 * A no-argument callback object whose invocation has no effect.
 */
package com.valrovex.alarmmodule.ui

private object TopTimeSelectAction3 : Function0<Unit> {
    override fun invoke() {
        /*do nothing*/
    }
}
