/*
 * String mapper that returns its input unchanged, with no transformation.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

private object TimeChooseIdentityA : (String) -> String {
    override fun invoke(it: String): String {
        return it
    }
}
