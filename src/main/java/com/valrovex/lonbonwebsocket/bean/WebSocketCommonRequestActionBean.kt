/*
 * Models a request message as serializable data: an action, optional top-level fields, and nested
 * sections for recognition, synthesis, response, AI and flow, with Format shared by Asr and Tts.
 */
package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.Serializable

/**
 * Properties become JSON keys exactly as written, snake_case included; under default Json
 * settings, values left at their defaults are not encoded. Only seq is var, so it can change after
 * construction.
 */
@Serializable
data class WebSocketCommonRequestActionBean(
    val action : String? = "",
    var seq : Int? = 0,
    val ssrc : UInt? = null,
    val auth_code : String? = null,
    val text : String? = null,
    val type : String? = null,
    val asr : Asr? = null,
    val tts : Tts? = null,
    val response: Response? = null,
    val env: String? = null,
    val ai : Ai? = null,
    val flow: Flow? = null,
    val tool: List<String>? = null
) {

    /**
     * Neither field has a default, so both keys are required when decoding.
     */
    @Serializable
    data class Response(
        val stream: Int,
        val full: String
    )

    /**
     * Also all required; each instance describes one audio format in an Asr or Tts formats list.
     */
    @Serializable
    data class Format(
        val pt: Int,
        val encode: String,
        val rate: Int,
        val channels: String
    )

     /**
      * Every field defaults to null, so unset options are left out when encoding.
      */
     @Serializable
    data class Asr(
        val enable: Boolean? = null,
        val formats: List<Format>? = null,
        val full_duplex: Boolean? = null,
        val auto_send: Boolean? = null,
        val end_echo: Boolean? = null,
        val online_echo: Boolean? = null,
        val offline_echo: Boolean? = null,
        val ssrc: UInt? = null,
    )

    @Serializable
    data class Tts(
        val enable: Boolean? = null,
        val formats: List<Format>? = null,
        val frame_ms: Int? = null,
        val ssrc: UInt? = null,
        val preload_ms: Int? = null,
        val start_echo: Boolean? = null,
        val end_echo: Boolean? = null
    )

    @Serializable
    data class Flow(
        val thread_id: String? = null
    )

    @Serializable
    data class Ai(
        val chat_echo: Boolean? = null,
        val end_echo: Boolean? = null,
        val reason_echo: Boolean? = null
    )

}
