/*
 * Carries an optional message string through the default EventBus; postMes wraps the string in a
 * new instance and posts it.
 */
package com.valrovex.basemodule.bean

import org.greenrobot.eventbus.EventBus

/**
 * Description: app 通知消息
 */
class EventBusDealToast(mes: String?) {

    /**
     * 通知消息内容
     */
    val mes: String?

    companion object {
        fun postMes(mes: String?) {
            EventBus.getDefault().post(EventBusDealToast(mes))
        }
    }

    init {
        this.mes = mes
    }
}
