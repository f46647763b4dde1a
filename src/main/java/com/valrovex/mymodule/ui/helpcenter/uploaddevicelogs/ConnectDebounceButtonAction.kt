/*
 * A shared, stateless click handler; invoking it returns immediately.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

/** ConnectDebounceButton 的默认点击动作（无操作）。 */
private object ConnectDebounceButtonAction : () -> Unit {
    override fun invoke() {
    }
}
