package com.valrovex.familyhelper.chat

/**
 * 链接成功
 */
data object WsConnected : Connected()
