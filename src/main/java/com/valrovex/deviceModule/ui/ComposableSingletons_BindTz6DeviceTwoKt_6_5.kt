/*
 * The suspending invoke operator lets the object be called like a function, and it returns false
 * without suspending.
 */
package com.valrovex.deviceModule.ui

object ComposableSingletons_BindTz6DeviceTwoKt_6_5{
    suspend operator fun invoke(p1: String, p2: String): Boolean {
        return false
    }
}
