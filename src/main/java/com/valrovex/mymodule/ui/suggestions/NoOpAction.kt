/*
 * One shared callback whose invocation does nothing.
 */
package com.valrovex.mymodule.ui.suggestions

/**
 * 无操作回调
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
