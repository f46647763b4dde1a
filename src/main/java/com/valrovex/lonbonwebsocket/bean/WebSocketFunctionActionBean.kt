/*
 * Serializable message whose action defaults to tool_call; seq, name and tool must be supplied.
 */
package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketFunctionActionBean(
    val action: String = "tool_call",
    val seq: Int,
    val name: String,
    val tool: String
)
