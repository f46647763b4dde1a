/*
 * Lazy log supplier that prefixes the sent text with send when invoked.
 */
package com.valrovex.familyhelper.chat

internal class SendTextLog4(
    private val text: String,
) : () -> Any? {
    override fun invoke() = "send: $text"
}
