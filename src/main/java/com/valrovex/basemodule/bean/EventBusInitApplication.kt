/*
 * Event object carrying an InitAppType, fixed at construction.
 */
package com.valrovex.basemodule.bean

/**
 * Description: 初始化app相关
 */
class EventBusInitApplication(type: InitAppType) {
    val type: InitAppType

    init {
        this.type = type
    }
}
