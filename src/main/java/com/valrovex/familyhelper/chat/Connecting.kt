package com.valrovex.familyhelper.chat

/**
 * 正在连接: emitted by start before the socket opens, ahead of WsConnected.
 */
data object Connecting : ChatEvent()
