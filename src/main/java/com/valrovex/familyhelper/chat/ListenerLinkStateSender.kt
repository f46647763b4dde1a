/*
 * Wraps the given bytes in an RTP packet via chatHelper.rtp and sends that packet when invoked.
 */
package com.valrovex.familyhelper.chat

internal class ListenerLinkStateSender(
    private val chatHelper: ChatHelperBase,
    private val bytes: ByteArray,
) {
    suspend operator fun invoke() {
        val packet = chatHelper.rtp.encodeRtp(bytes)
        chatHelper.send(packet)
    }
}
