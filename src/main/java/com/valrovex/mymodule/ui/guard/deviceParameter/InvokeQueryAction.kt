/*
 * Runs the given action directly, without suspending or switching context.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal suspend fun invokeQueryAction(queryAction : () -> Unit){
    queryAction()
}
