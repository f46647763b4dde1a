/*
 * Places an outgoing call through SipTalk with the stored account and the received id.
 */
package com.valrovex.xinke.ui

import com.valrovex.intercom.sip.SipTalk

class SipCallFragment15CallStarter(
    private val sipAccount: String?,
    private val isCallIn: Boolean
) : suspend (Int?) -> Unit {
    override suspend fun invoke(value: Int?) {
        // Skipped for a null or non-positive value, a null or empty account, or an incoming call.
        if (value != null && value > 0 && !sipAccount.isNullOrEmpty() && !isCallIn) {
            SipTalk.nativeCallWithAccID(sipAccount, value)
        }
    }

}
