/*
 * Lazy log supplier that prefixes the given command target string when invoked.
 */
package com.valrovex.familyhelper.chat

internal class DealCommandTargetLog(
    private val target: String,
) : () -> Any? {
    override fun invoke() = "dealCommand_args_target："+target
}
