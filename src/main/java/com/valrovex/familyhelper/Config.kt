/*
 * Connection settings for the AI chat socket: host, path, wss scheme and port, resolved through
 * ConstantUtil.
 */
package com.valrovex.familyhelper

import com.valrovex.basemodule.util.ConstantUtil

val LB_AI_HOST = ConstantUtil.backendHost("ai.service.example")
const val LB_AI_PATH = "/agent/chat/v2/synch_assistant"
val LB_AI_HEADER = ConstantUtil.backendScheme("wss")
val LB_AI_PORT = ConstantUtil.backendPort(8080)
