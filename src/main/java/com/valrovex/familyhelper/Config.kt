package com.valrovex.familyhelper

/**
 * Host, path, secure WebSocket scheme and port of the assistant endpoint.
 */
const val LB_AI_HOST = "ai.service.example"
const val LB_AI_PATH = "/agent/chat/v2/synch_assistant"
const val LB_AI_HEADER = "wss"
const val LB_AI_PORT = 8080
