package com.valrovex.familyhelper.chat

/**
 * 链接断开
 */
data object WsDisConnected : ChatEvent()
