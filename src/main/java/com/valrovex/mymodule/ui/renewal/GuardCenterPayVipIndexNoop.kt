/*
 * An index callback that ignores its argument, for callers that need no selection handling.
 */
package com.valrovex.mymodule.ui.renewal

internal object GuardCenterPayVipIndexNoop : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
