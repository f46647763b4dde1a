/*
 * Implements a three-String function type whose invoke ignores every argument and does nothing.
 */
package com.valrovex.deviceModule.ui

object ComposableSingletons_BindTz6DeviceTwoKt_6_4 : Function3<String, String, String, Unit>  {
    override fun invoke(p1: String, p2: String, p3: String) {
    }
}
