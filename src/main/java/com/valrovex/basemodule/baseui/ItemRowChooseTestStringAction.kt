/*
 * Test callback taking a string, which it ignores, doing nothing.
 */
package com.valrovex.basemodule.baseui

object ItemRowChooseTestStringAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
