package com.valrovex.familyhelper.chat

import com.valrovex.familyhelper.entity.ChatBean

/**
 * 连接成功,接受到新消息
 */
data class ChatMessage(val chatBean: ChatBean) : Connected()
