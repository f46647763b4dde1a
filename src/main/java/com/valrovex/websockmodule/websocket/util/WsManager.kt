/*
 * Keeps one process-wide WebSocket and drives its life cycle from server replies. connect opens it
 * asynchronously, and the shared listener parses each text frame with Gson and branches on
 * msgType. A connect reply with status 200 sends the register message, a register reply marks
 * success and runs heartAction, keepalive replies refresh heartSuccessTime, and type "75" messages
 * are re-posted on EventBus. Failures go through reconnect, which checks network, token, heartbeat
 * age, attempt count and foreground state before tearing down and reopening. The context, URL,
 * token and shareUtil setters must run first, because connect and reconnect read those fields
 * directly.
 */
package com.valrovex.websockmodule.websocket.util

import android.annotation.SuppressLint
import android.app.Application
import com.google.gson.Gson
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.websockmodule.websocket.bean.EventConfirmBean
import com.valrovex.websockmodule.websocket.request.Request
import com.valrovex.websockmodule.websocket.request.RequestChild
import com.valrovex.websockmodule.websocket.request.RequestComfirmParent
import com.valrovex.websockmodule.websocket.request.RequestConfirm
import com.valrovex.websockmodule.websocket.request.WebSocketResponse
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory

/**
 * 管理 WebSocket 连接来发放断开或重连动作
 */
object WsManager {
    const val KEY_HEARTBEAT_INTERVAL = 10000L

    private const val TAG = "WsManager"

    @SuppressLint("StaticFieldLeak")
    private var appContext: Application? = null
    /**
     * Read only inside connect, so a new URL takes effect at the next connect or reconnect.
     */
    private var webSocketUrl: String = ""

    /**
     * Sent in the register message, and reconnect only reopens the socket while this is not blank.
     */
    private var token:String = ""

    /**
     * Supplies the foreground flag and the stored attempt count to reconnect; when it is null,
     * reconnect treats the app as foreground and the count as 0.
     */
    private var shareUtil:SharePreferencesUtil? = null

    /**
     * 初始化单例时，注册 EventBus，监听消息处理响应操作
     */
    init {
        // Registration happens on first access to the object, so responseAlarm only receives
        // events posted after something has touched WsManager.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }


    fun getAppContext(): Application? {
        return appContext
    }

    fun setAppContext(appContext: Application?) {
        this.appContext = appContext
    }

    fun getWebSocketUrl(): String {
        return webSocketUrl
    }

    fun setWebSocketUrl(webSocketUrl: String) {
        this.webSocketUrl = webSocketUrl
    }

    fun getToken(): String {
        return token
    }

    fun setToken(token: String) {
        this.token = token
    }

    fun getShareUtil(): SharePreferencesUtil? {
        return shareUtil
    }

    fun setShareUtil(shareUtil: SharePreferencesUtil?) {
        this.shareUtil = shareUtil
    }

    /**
     * 服务端返回的消息类型
     */
    private const val MESSAGETYPE_FOR_CONNECT = "0"  //连接时的消息通知

    /**
     * msgType is compared as a string with ==, so a null or unknown msgType matches no branch and
     * the frame is dropped.
     */
    private const val MESSAGETYPE_FOR_REGIST = "5"  //注册的消息通知

    private const val MESSAGETYPE_FOR_KEEPALIVE = "6"  //保活的消息通知

    private const val MESSAGETYPE_FOR_JPUSH = "75"  //消息通知

    /**
     * Replaced by each connect and cleared by disconnect; every send goes through ws?, so sends
     * made while it is null are silently skipped.
     */
    private var ws: WebSocket? = null
    fun getWs(): WebSocket? {
        return ws
    }

    fun setWs(ws: WebSocket?) {
        this.ws = ws
    }

    /**
     * One adapter instance is attached to every socket connect creates, so its callbacks update
     * the same fields whichever socket fired them.
     */
    private val listener: WebSocketAdapter = object : WebSocketAdapter() {
        override fun onTextMessage(websocket: WebSocket, text: String) {
            //这里回调的是 连接ws 或者引起的断连 的消息处理
            if (text == "{}")
                return
            var response: WebSocketResponse
            try {
                // A frame that Gson cannot map to WebSocketResponse is logged and ignored, without
                // reconnecting.
                response = Gson().fromJson(text, WebSocketResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d("WsManager转换出错哦了${e.message}")
                return
            }
            Logger.d("WsManager---${Gson().toJson(response)}")
            val msgType: String? = response.msgType
            if (msgType == MESSAGETYPE_FOR_CONNECT) {
                //连接
                if (response.status == "200") {
                    // Status 201 does nothing, and any status other than 200 or 201 goes to
                    // reconnect(true) with backoff.
                    register()
                } else if (response.status == "201") {
                    //TODO 数据错误，针对具体服务器给出的错误码编写特定的内容
                } else {
                    //其他错误，断开重连
                    reconnect(true)
                }
            } else if (msgType == MESSAGETYPE_FOR_REGIST) {
                //注册
                if (response.status == "200") {
                    // Setting this before the 5-second check in register fires stops that check
                    // from reconnecting; heartAction runs once per successful registration.
                    registerSuccess = true
                    heartSuccessTime = System.currentTimeMillis() / 1000
                    heartAction?.invoke()
                    LogUtil.d("heartAction is ${heartAction==null}")
                }

            } else if (msgType == MESSAGETYPE_FOR_KEEPALIVE) {
                //心跳
                if (response.status == "200") {  //有响应
                    // A non-200 keepalive leaves the time untouched, so heartNormal turns false 20
                    // seconds after the last good reply.
                    heartSuccessTime = System.currentTimeMillis() / 1000
                }

            } else if (msgType == MESSAGETYPE_FOR_JPUSH) {
                //收到推送消息后通过 EventBus 分发
                EventBus.getDefault().post(response)
            }
        }

        // Goes through reconnect(true), so each connect failure raises the attempt count and
        // lengthens the delay.
        override fun onConnectError(websocket: WebSocket, exception: WebSocketException) {
            exception.printStackTrace()
            Logger.d("WsManager onConnectError  ${exception.error}  ${exception.message}")
            // 重连
            reconnect(true)
        }

        override fun onDisconnected(
                websocket: WebSocket,
                serverCloseFrame: WebSocketFrame,
                clientCloseFrame: WebSocketFrame,
                closedByServer: Boolean
        ) {
            //断开连接时仅记录日志
            Logger.d("WsManager onDisconnected   $closedByServer")
        }
    }

    /**
     * 建立连接
     */
    fun connect() {
        // The connect timeout is 10000 ms. connectAsynchronously returns at once; success or
        // failure arrives only through the listener. The default SSL factory serves a wss://
        // address; a ws:// one gets a plain socket.
        ws = WebSocketFactory().setSSLSocketFactory(SSLSocketFactory.getDefault() as SSLSocketFactory)
                .createSocket(webSocketUrl, 10000)
                .setFrameQueueSize(5)
                .setMissingCloseFrameAllowed(false)
                .addListener(listener)
                .connectAsynchronously()
    }

    /**
     * Reset to false each time the register message is sent and set true only by a register reply
     * with status 200.
     */
    private var registerSuccess:Boolean = false
    /**
     * Holds the pending 5-second check, so disposing it in register or disconnect cancels a stale
     * check before it can reconnect a newer socket.
     */
    private var registerDisposable: Disposable? = null
    /**
     * 连接成功后发送注册消息，5 秒后仍未注册成功则重连
     */
    private fun register() {
        // Cancelling the previous check first means only the latest registration is judged.
        registerDisposable?.dispose()
        registerDisposable = Observable.just(1)
                .map {
                    registerSuccess = false
                    //只需要发个注册消息即可
                    val clientID: String = NetWorkUtil.getLocalIpAddress() + "-Android"
                    val requestChild = RequestChild("22", null, token, clientID)
                    val request = Request("register", requestChild)
                    ws?.sendText(Gson().toJson(request))
                    Logger.d("WsManager发送注册")
                    ""
                }
                .subscribeOn(Schedulers.io())
                .delay(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io()) // 转发指定线程
                .subscribe ({
                    try {
                        // 注册未成功则重连
                        if(!registerSuccess)
                            reconnect(true)

                    } catch (e: Exception) {
                        Logger.d("WsManager ${e.message}")
                    }
                })

    }

    /**
     * Epoch seconds, written by register and keepalive replies and by reconnect, and read by
     * heartNormal.
     */
    var heartSuccessTime: Long = 0
    /**
     * Set by callers and invoked from the listener after a successful registration.
     */
    var heartAction: (() -> Unit)? = null
    /**
     * Sends a single keepAlive with no scheduling of its own; only the server's reply updates
     * heartSuccessTime.
     */
    public fun sendHeartOneTime() {
        val request = Request("keepAlive")
        ws?.sendText(Gson().toJson(request))
    }

    /**
     * Receives EventConfirmBean events from EventBus and forwards msgType and recordId as an
     * appConfirm message on the current socket.
     */
    @Subscribe
    fun responseAlarm(bean: EventConfirmBean) {
        val parent = RequestComfirmParent("appConfirm", RequestConfirm(bean.msgType, bean.recordId))
        ws?.sendText(Gson().toJson(parent))
    }

    /**
     * The attempt count, reloaded from shareUtil at each reconnect and saved after each connect,
     * so it carries across restarts.
     */
    var reConnectTime = 0

    /**
     * 心跳是否正常：距上次心跳成功不足 20 秒
     */
    fun heartNormal(): Boolean {
        // Example: with heartSuccessTime 1000, a now of 1019 gives 19 and counts as normal, while
        // 1020 gives 20 and does not.
        val now = System.currentTimeMillis() / 1000
        // Times are in whole seconds. Zero means no heartbeat yet and counts as not normal, so
        // reconnect() goes ahead until a heartbeat reply or a reconnect has set the time.
        return now - heartSuccessTime < 20
    }

    /**
     * 重连
     */
    fun reconnect(add:Boolean = false) {
        // Without the context that init gives, the network counts as absent.
        if (appContext?.let { NetWorkUtil.isConnected(it) } != true) {
            // Only tears down the socket; no retry is scheduled from this branch.
            Logger.d("WsManager没有网络，断开连接")
            disconnect()
        } else if(token.isNotBlank()) {
            // Calls with add=false are skipped while the heartbeat is fresh, and error paths pass
            // true to bypass this check.
            if (!add && heartNormal()){
                Logger.d("WsManager${heartSuccessTime}小于心跳间隔")
                return
                }
            // The limit is checked against the in-memory count, before the stored count is
            // reloaded below.
            if (reConnectTime > 200){
                Logger.d("WsManager连接超过次数，断开连接")
                return
            }

            // runBlocking holds the calling thread until the flow's first value arrives; an empty
            // flow or a null shareUtil counts as foreground.
            if (!runBlocking { shareUtil?.appIsForeground?.firstOrNull() ?: true }) {
                Logger.d("WsManager不再前台，断开连接")
                disconnect()
                return
            }


            runBlocking {
                reConnectTime = shareUtil?.recordTime?.firstOrNull() ?: 0
            }
            Logger.d("WsManager重新连接$reConnectTime")
            // Stamping the heartbeat time makes heartNormal() true for the next 20 seconds, so
            // further reconnect(false) calls return early while this attempt runs; a failed
            // attempt's reconnect(true) goes ahead.
            heartSuccessTime = System.currentTimeMillis() / 1000
            // With add the delay is (++reConnectTime % 10) * 5 seconds: a count of 3 becomes 4 and
            // waits 20 s, a count of 9 becomes 10 and waits 0 s, so the waits cycle from 5 to 45
            // seconds and then 0.
            Observable.just(1)
                    .delay(
                            if (add) {
                                (++reConnectTime % 10 * 5).toLong()
                            } else 0L,
                            TimeUnit.SECONDS
                    )
                    .map {
                        //先将原来的注册任务结束
                        disconnect()
                        ""
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()) // 转发指定线程
                    .subscribe ({
                        try {
                            // A thrown exception is only logged and no further attempt is
                            // scheduled, and the count is saved only after connect returns.
                            connect()
                            runBlocking {
                                shareUtil?.updateRecordTime(reConnectTime)
                            }
                        } catch (e: Exception) {
                            Logger.d("WsManager ${e.message}")
                        }
                    })

        } else {
            Logger.d("WsManager没有token，断开连接")
            disconnect()
        }
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        // Cancelling the pending register check first stops it from calling reconnect after a
        // deliberate disconnect.
        registerDisposable?.dispose()
        ws?.disconnect()
        ws = null
    }

}
