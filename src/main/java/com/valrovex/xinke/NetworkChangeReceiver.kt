package com.valrovex.xinke

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valrovex.websockmodule.websocket.util.WsManager

/**
 * 网络变化监听: XkApp registers it for CONNECTIVITY_ACTION. On each change the WebSocket is
 * reconnected, or dropped when no network is left (WsManager.reconnect decides which).
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        WsManager.reconnect()
    }
}
