/*
 * Shared no-op () -> Unit for click slots that should ignore taps.
 */
package com.valrovex.mymodule.ui.deviceupgrade

object UpgradeButtonNoClick: ()-> Unit{
    override fun invoke() {
        //默认空实现
    }

}
