/*
 * Test callback that ignores its argument and prints a fixed message.
 */
package com.valrovex.basemodule.baseui

object ItemRowChooseTestItemAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        print("开始选择")
    }
}
