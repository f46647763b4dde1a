package com.valrovex.alarmmodule.ui.view

/**
 * Selects which input panel the message input area shows.
 */
enum class MesInputSoftViewType {
    INPUT, //输入框
    VOICE, //语音
    MES_LIST, //选择列表
    PICTURE //发送快捷图片
}
