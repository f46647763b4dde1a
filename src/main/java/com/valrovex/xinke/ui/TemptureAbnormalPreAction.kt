/*
 * Its invoke body is empty, so it acts as a no-op () -> Unit action.
 */
package com.valrovex.xinke.ui

object TemptureAbnormalPreAction : () -> Unit {
    override fun invoke() {
    }

}
