/*
 * Thin wrapper over WsManager: setup and connecting are handed to it, while alarm confirmations go
 * out as an event on the default EventBus instead.
 */
package com.valrovex.websockmodule.websocket

import android.app.Application
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.websockmodule.websocket.bean.EventConfirmBean
import com.valrovex.websockmodule.websocket.util.WsManager
import org.greenrobot.eventbus.EventBus

object WebSocketService {

    /**
     * Passes each argument to its matching WsManager setter, in this order. It does not call
     * connect itself.
     */
    fun init(appContext: Application, token: String, url: String, shareUtil: SharePreferencesUtil) {
        WsManager.setAppContext(appContext)
        WsManager.setToken(token)
        WsManager.setWebSocketUrl(url)
        WsManager.setShareUtil(shareUtil)
    }

    fun connect() {
        WsManager.connect()
    }

    /**
     * 进行报警确认操作
     */
    fun confirmAlarm(recordId: String?, msgType: String?) {
        EventBus.getDefault().post(EventConfirmBean(recordId, msgType))
    }
}
