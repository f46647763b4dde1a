/*
 * No-argument function object kept as a singleton; invoking it simply returns Unit.
 */
package com.valrovex.xinke.ui

internal object MsgNotMovementInHouseViewPreAction2 : () -> Unit {
    override fun invoke() {
    }
}
