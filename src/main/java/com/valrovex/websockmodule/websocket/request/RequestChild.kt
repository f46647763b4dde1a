/*
 * Payload fields carried inside a Request. Every field may be null.
 */
package com.valrovex.websockmodule.websocket.request

class RequestChild(
    val clientType: String?,
    val recordId: String?,
    val id: String?,
    val ip: String?,
)
