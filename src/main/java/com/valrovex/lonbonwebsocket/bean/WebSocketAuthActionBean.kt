/*
 * Serializable auth message; seq must be supplied, while the other fields default to empty
 * strings.
 */
package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketAuthActionBean(
    val action: String = "",
    val seq: Int,
    val type: String = "",
    val auth_code: String = ""
)
