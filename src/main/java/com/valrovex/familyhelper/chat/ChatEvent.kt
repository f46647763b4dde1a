package com.valrovex.familyhelper.chat

/**
 * 聊天事件，表示连接和命令事件
 */
sealed class ChatEvent
