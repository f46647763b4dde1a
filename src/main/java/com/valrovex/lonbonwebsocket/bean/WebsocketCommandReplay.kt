/*
 * Defines a kotlinx.serialization data record for a command reply, holding reply, key, code, msg
 * and seq.
 */
package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.Serializable

@Serializable
data class WebsocketCommandReplay(
    val reply: String,
    val key: String,
    val code: Int,
    val msg: String,
    val seq: Int
)
