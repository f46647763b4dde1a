/*
 * Lazy log supplier that formats an incoming hospital-topic text message when invoked.
 */
package com.valrovex.familyhelper.chat

internal class DealTextMsgLog(
    private val message: String,
) : () -> Any? {
    override fun invoke() = "onHospitalTopic msg = $message"
}
