/*
 * Models an init action message for kotlinx.serialization, with Asr, Tts and Response encoded as
 * nested objects and property names, snake_case included, used unchanged as keys.
 */
package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing tool becomes an empty list, and default Json settings leave defaults
 * out when encoding.
 */
@Serializable
data class WebSocketInitActionBean(
    val action: String,
    val seq: Int,
    val ssrc: Int,
    val auth_code: String,
    val text: String,
    val asr: Asr,
    val tts: Tts,
    val response: Response,
    val tool: List<String> = emptyList(),
) {
    @Serializable
    data class Response(
        val stream: Int,
        val full: String
    )

    /**
     * The three echo fields default to null, so input may omit them.
     */
    @Serializable
    data class Asr(
        val enable: Int,
        val format: String,
        val sample_rate: Int,
        val bits: Int,
        val channels: Int,
        val pt: Int,
        val frame_ms: Int,
        val full_duplex: Int,
        val auto_end: Int? = null,
        val online_echo: Int? = null,
        val offline_echo: Int? = null,
    )

    @Serializable
    data class Tts(
        val enable: Int,
        val format: String,
        val sample_rate: Int,
        val bits: Int,
        val channels: Int,
        val pt: Int,
        val frame_ms: Int,
        val cache_size: Int
    )
}
