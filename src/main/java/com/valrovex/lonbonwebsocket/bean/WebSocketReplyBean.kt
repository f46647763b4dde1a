/*
 * Holds one websocket reply as decoded by kotlinx.serialization, with every field defaulted so a
 * reply that leaves out any key still decodes.
 */
package com.valrovex.lonbonwebsocket.bean

import kotlinx.serialization.Serializable

/**
 * Only seq and content are var and can be reassigned after decoding; the nullable fields stay null
 * when the reply leaves them out.
 */
@Serializable
data class WebSocketReplyBean(
    val reply: String = "",
    val action: String = "",
    val code: Int = 0,
    val msg: String? = "",
    var seq: Int = 0,
    var content: String = "",


    //内容流Id
    val ssrc: Long = 0,
    //服务端的订阅协议版本号
    val server_ver: String = "",

    val result: String = "",
    val asr: WebSocketChatActionBean.Asr? = null,
    val tts: WebSocketChatActionBean.Tts? = null,
    val text: String? = null,


    //大模型返回的内容结束标记
    val eof: Boolean? = null,

    //功能（操作）标记
    val key: String? = null,
    val name: String? = null,
    val args: Map<String, String>? = null,
)
