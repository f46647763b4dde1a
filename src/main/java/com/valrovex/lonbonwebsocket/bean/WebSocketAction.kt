/*
 * Collects string constants naming WebSocket message actions, so senders and receivers share one
 * spelling for each action value.
 */
package com.valrovex.lonbonwebsocket.bean

object WebSocketAction {
    const val CONFIG = "config"
    const val ASR = "asr"
    const val HOMEBED = "homebed"
    const val USER_TOOL = "user_tool"
    const val FUNCTION = "function"
    const val AUTH = "auth"
    const val ERROR = "error"


    const val INIT = "init"
    const val FLOW_END = "flow_end"
    const val ASR_ONLINE = "asr_online"
    const val ASR_OFFLINE = "asr_offline"
    const val ASR_AUTO_END = "asr_auto_end"
    const val ASR_END = "asr_end"
    const val TTS_START = "tts_start"
    /**
     * Two names differ from their values: AI_STREAM is sent as ai_chat and FULL_RESPONSE as
     * ai_complete.
     */
    const val AI_STREAM = "ai_chat"
    const val FULL_RESPONSE = "ai_complete"
    const val TTS_END = "tts_end"
    const val HUMAN_MESSAGE = "human_message"
    const val TTS_STOP = "tts_stop"
    const val INTERRUPT = "interrupt"
    const val AI_REASON = "ai_reason"
}
