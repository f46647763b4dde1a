/*
 * Parameterless test callback that prints a fixed message to standard output.
 */
package com.valrovex.basemodule.baseui

object ItemRowChooseTestStartAction : () -> Unit {
    override fun invoke() {
        print("开始选择")
    }
}
