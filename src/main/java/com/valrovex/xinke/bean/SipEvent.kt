/*
 * Immutable event carrying two integer identifiers and a nullable SIP account string.
 */
package com.valrovex.xinke.bean

class SipEvent(
    val eventId: Int,
    val callId: Int,
    val sipAccount: String?
)
