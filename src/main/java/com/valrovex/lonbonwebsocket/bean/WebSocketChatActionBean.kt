/*
 * Describes a chat action message as a kotlinx-serialization data class, with the session fields
 * at the top level and nested speech-recognition and response settings.
 */
package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebSocketChatActionBean(
    val action: String,
    val seq: Int,
    val ssrc: Long? = null, // RTP 流标识符，可选
    val auth_code: String, // 身份验证码
    val text: String,
    val asr: Asr, // 语音识别配置
    val response: Response
) {
    /**
     * Only rate, channels and pt lack defaults, so decoding fails when any of them is missing.
     */
    @Serializable
    data class Tts(
        val enable: Boolean? = null,  // 可选
        val rate: Int,               // Hz
        val encode: String? = null,  // 可选
        val channels: String,
        val pt: Int,                 // RTP PT，必填
        val frame_ms: Int? = null,   // 可选
        val ssrc: Long? = null,
        val preload_ms: Int? = null  // 可选
    )

    /**
     * Every field defaults to null, so an empty object decodes, and auto_end maps to the end_echo
     * key.
     */
    @Serializable
    data class Asr(
        val enable: Boolean? = null,   // 是否开启
        val encode: String? = null,    // 可选
        val rate: Int? = null,         // 期望采样率
        val ssrc: UInt? = null,
        val channels: String? = null,
        val pt: Int? = null,           // RTP PT
        val full_duplex: Boolean? = null, // 是否全双工
        @SerialName(value = "end_echo")  // 序列化字段名为 end_echo
        val auto_end: Boolean? = null,   // 可选
        val online_echo: Boolean? = null,
        val offline_echo: Boolean? = null
    )

    /**
     * Both fields are required because neither has a default.
     */
    @Serializable
    data class Response(
        val stream: Int,
        val full: String,
    )
}
