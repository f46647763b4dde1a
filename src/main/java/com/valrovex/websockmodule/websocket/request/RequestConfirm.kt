/*
 * Payload of a confirmation request: the alarm's message type and record id.
 */
package com.valrovex.websockmodule.websocket.request

class RequestConfirm(
    val msgType: String?,
    val recordId: String?
)
