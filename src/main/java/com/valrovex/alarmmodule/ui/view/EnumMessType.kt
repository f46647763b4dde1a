package com.valrovex.alarmmodule.ui.view

//消息类型
enum class EnumMessType {
    //文本
    TEXT,

    //语音
    VOICE,

    //图片
    PICTURE;
}
