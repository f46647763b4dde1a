package com.valrovex.familyhelper.chat

/**
 * 连接成功,初始化成功
 */
data object InitSuccess : Connected()
