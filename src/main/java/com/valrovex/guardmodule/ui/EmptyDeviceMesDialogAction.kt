/*
 * A shared no-op () -> Unit for places that need a click action.
 */
package com.valrovex.guardmodule.ui

object EmptyDeviceMesDialogAction:()->Unit {
    override fun invoke(){}

}
