/*
 * Returns each string unchanged, serving as a pass-through display mapper.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object IdentityString : (String) -> String {
    override fun invoke(value: String): String {
        return value
    }

}
