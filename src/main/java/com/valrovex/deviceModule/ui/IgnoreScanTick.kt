/*
 * A tick callback that takes Long values and does nothing with them.
 */
package com.valrovex.deviceModule.ui

object IgnoreScanTick : Function1<Long, Unit> {
    override fun invoke(it: Long) {
    }
}
