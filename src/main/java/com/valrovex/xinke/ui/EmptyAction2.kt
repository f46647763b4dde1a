/*
 * A private singleton no-op action; invoking it only yields Unit.
 */
package com.valrovex.xinke.ui

@Suppress("RedundantUnitExpression")
private object EmptyAction2 : () -> Unit {
    override fun invoke() {
        Unit
    }
}
