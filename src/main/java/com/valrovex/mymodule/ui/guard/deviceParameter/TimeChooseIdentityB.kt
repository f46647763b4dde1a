/*
 * Identity string mapper that hands back exactly the string it receives.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

private object TimeChooseIdentityB : (String) -> String {
    override fun invoke(it: String): String {
        return it
    }
}
