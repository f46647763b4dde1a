package com.valrovex.xinke

import com.valrovex.basemodule.util.ConstantUtil

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.valrovex.base.bean.DeviceInfo
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.NotificationUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.codec.CodecInstance
import com.valrovex.guardmodule.bean.SipBean
import com.valrovex.intercom.Event
import com.valrovex.intercom.GatewayDevice
import com.valrovex.intercom.ValrovexIntercom
import com.valrovex.intercom.Setting
import com.valrovex.intercom.Talk
import com.valrovex.intercom.manager.BaseBroadcastManager
import com.valrovex.intercom.manager.BaseDevice
import com.valrovex.intercom.manager.BaseDeviceManager
import com.valrovex.intercom.manager.BaseGatewayTalkManager
import com.valrovex.intercom.manager.BaseInfoManager
import com.valrovex.intercom.manager.BaseReportManager
import com.valrovex.intercom.manager.BaseStateManager
import com.valrovex.intercom.manager.BaseTalkManager
import com.valrovex.intercom.sip.SipAccount
import com.valrovex.websockmodule.websocket.util.WsManager
import com.valrovex.xinke.bean.SipEvent
import com.valrovex.xinke.sip.SipManager
import com.valrovex.xinke.ui.MainActivity
import com.valrovex.xinke.util.NetUtil
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MyWebsocketService : Hilt_MyWebsocketService() {
    var wakeLock: PowerManager.WakeLock? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @Inject
    lateinit var sharePreferencesUtil: SharePreferencesUtil

    @Inject
    lateinit var moshi: Moshi

    var mIntercom: ValrovexIntercom? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 获取 WakeLock
        wakeLock =
            (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "WebSocketService::WakeLock"
            )
        // A service started in the foreground must call startForeground promptly, or the system
        // stops it.
        startForeground(4634, getFormatNotification())
        // The heartbeat loop begins only when WsManager invokes this action. Once posted, the
        // runnable reschedules itself every 10 s.
        WsManager.heartAction = {
            heartbeatHandler.postDelayed(heartbeatRunnable, 10000L)
        }
        // onStartCommand can run more than once for a started service, and EventBus throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this)
        }
        mIntercom = ValrovexIntercom.GetInstance()
        LogUtil.d("sipService service start")
        serviceScope.catchLaunch {
            // Emissions within one second of each other collapse to the last one, and values that
            // arrive while intercomState is 2 are dropped rather than queued.
            sharePreferencesUtil.appSipBean.debounce(1000).filter() {
                LogUtil.d("sipService  " + mIntercom?.intercomState + " ")
                mIntercom?.intercomState != 2
            }.collectLatest {
                delay(1000)
                LogUtil.d("sipService    mIntercom  " + mIntercom?.intercomState + "   " + it + " ")
                // A null or empty stored value leaves the intercom unconfigured until a non-empty
                // one arrives.
                if (it.isNullOrEmpty()) return@collectLatest
                val sipBean =
                    moshi.adapter(SipBean::class.java).fromJson(it)

                // Managers are installed and the intercom started only when a SIP IP is present;
                // otherwise this emission changes nothing.
                if (sipBean?.sipAccountInfo?.sipIp != null) {
                    LogUtil.d("sipService   sipBean?.sipAccountInfo?.sipIp " + sipBean?.sipAccountInfo?.sipIp)
                    mIntercom?.setReportManager(object : BaseReportManager() {
                        override fun addReport(
                            voiceText: String?,
                            uid: Long,
                            group: Int,
                            type: Int
                        ) {
                        }

                        override fun addReport(
                            voiceText: String?,
                            uid: Long,
                            group: Int,
                            type: Int,
                            deviceType: Int
                        ) {
                        }

                        override fun addRing(group: Int, type: Int, loopTimes: Int) {
                        }

                        override fun onTalkStateChanged(talking: Boolean) {
                        }

                        override fun removeByGroupAndType(group: Int, type: Int) {
                        }

                        override fun removeByGroupAndType(group: Int, type: Int, deviceType: Int) {
                        }

                        override fun reportVoice(voiceText: String?) {
                        }

                    })
                    mIntercom?.setDeviceManager(object : BaseDeviceManager() {
                        override fun getSlaveList(
                            masterNum: Int,
                            areaID: Int,
                            devRegType: Int,
                            slaveType: Int
                        ): MutableList<BaseDevice> {
                            return mutableListOf()
                        }
                    })
                    mIntercom?.setTalkManager(object : BaseTalkManager() {

                    })
                    mIntercom?.setInfoManager(object : BaseInfoManager() {
                        override fun removeSlaveDescInfo(areaId: Int, masterDisplayNum: Int) {
                        }

                        override fun removeSlaveReportInfo(masterDisplayNum: Int) {
                        }

                    })
                    mIntercom?.setStateManager(object : BaseStateManager() {

                    })
                    mIntercom?.setBroadcastManager(object : BaseBroadcastManager() {
                        override fun onOtherMasterBroad(isStart: Boolean, masterNum: Int) {
                        }

                    })
                    mIntercom?.setSipManager(SipManager())
                    mIntercom?.setMultiTalkManager(null)
                    mIntercom?.setGatewayTalkManager(object : BaseGatewayTalkManager() {
                        override fun onGatewayDeviceUpdate(planNum: Int) {
                        }

                        override fun onGatewayOffLine(gatewayNum: Int) {
                        }

                        override fun onGatewayOnLine(gatewayNum: Int) {
                        }

                        override fun onGatewayRegister(gatewayNum: Int, eventId: Int) {
                        }

                        override fun updateActiveDeviceList(activeDeviceList: MutableList<GatewayDevice>?) {
                        }

                        override fun updateDeviceTalkState(device: GatewayDevice?) {
                        }
                    })
                    mIntercom?.setEventCallback(object : ValrovexIntercom.EventCallback {
                        override fun onEvent(event: Event?) {
                            LogUtil.d("setEventCallback   " + event?.id)
                        }
                    })
                    try {
                        val deviceInfo = DeviceInfo.GetDeviceInfo(this@MyWebsocketService).apply {
                            ip = NetUtil.getIp2(this@MyWebsocketService)
                            gateway = NetUtil.getGateway2(this@MyWebsocketService)
                            netmask =
                                NetUtil.getMask2(this@MyWebsocketService)
                            deviceModel =
                                "NLV-H-ADR"

                            virtualDeviceType = 4
                            hardwareID = "2290649224"
                            account = "00003824331307"
                            password = "YOUR_DEVICE_PASSWORD"
                            encPassword = "YOUR_DEVICE_ENC_PASSWORD"
                            sipPort = 5060
                            sn = "000A221AA2B"
                            mac = "4C49E3F2AA2B"
                            isEnableDHCP = false
                            isGoodLicense = true
                            isAllowSDRecording = false
                            isLevelOneMaster = false
                            isSDKEnabled = false
                            isRooted = false
                            isAllowRoot = false
                            manufactoryType = 0
                            rotation = 0
                        }

                        mIntercom?.initPhoneAgent(
                            this@MyWebsocketService,
                            deviceInfo,
                            1001,
                            ConstantUtil.backendHost("192.168.4.37")
                        )
                        CodecInstance.SetUseSoftDecode(true)
                        LogUtil.d("sipService start 初始化")
                        mIntercom?.start(object : ValrovexIntercom.IStartListener {
                            override fun onStartComplete() {
                                LogUtil.d("sipService   onStartComplete")
                            }

                            override fun startTimeOut(): Long {
                                return 3000
                            }

                        })
                        // sipBean is non-null here through the smart cast from the sipIp check
                        // above, so no safe call is needed.
                        if (sipBean.sipAccountInfo != null) {
                            LogUtil.d("sipBean.sipAccountInfo   " + it)
                            Setting.setSipEnable(true)
                            // Each SIP setting is written only when it differs from the stored
                            // one; a missing IP is stored as an empty string.
                            if (Setting.getSipServerIP() != (sipBean.sipAccountInfo?.sipIp ?: "")) {
                                Setting.setSipServerIP(sipBean.sipAccountInfo?.sipIp ?: "")
                            }
                            if (sipBean.sipAccountInfo == null || Setting.getSipServerPort() != sipBean.sipAccountInfo?.sipPort) {
                                // A missing port is stored as 0.
                                Setting.setSipServerPort(
                                    sipBean.sipAccountInfo?.sipPort ?: 0
                                )
                            }

                            if (Setting.getSipUsername() != sipBean.sipAccountInfo?.sipAccount) {
                                Setting.setSipUsername(sipBean.sipAccountInfo?.sipAccount)
                            }

                            if (Setting.getSipPassword() != sipBean.sipAccountInfo?.sipPassword
                            ) {
                                Setting.setSipPassword(sipBean.sipAccountInfo?.sipPassword)
                            }

                        } else Setting.setSipEnable(false)


                        // Without proxyInfo, the ICE/STUN/TURN settings from an earlier run are
                        // left as they were.
                        sipBean.proxyInfo?.let { initTurn(it) }
                        Setting.setSipTranSportType(1)
                        Setting.setSipTranSportType2(1)
                        Setting.setSipTranSportType3(1)
                        Setting.setSipRegisterTimeout(1000)
                        LogUtil.d(" ----" + Setting.getSipRegisterTimeout())
                        // Runs after every Setting write in this block.
                        Talk.nativeSipSetUpdateImmediately()
                    } catch (e: Exception) {
                        // A failure is only printed; the collector stays active and retries on the
                        // next emitted value.
                        e.printStackTrace()
                    }
                }
            }
        }
        // After the process is killed, the system recreates the service and calls this again with
        // a null intent.
        return START_STICKY
    }

    /**
     * 根据代理信息设置 ICE/STUN/TURN 参数
     */
    internal fun initTurn(bean: SipBean.ProxyInfoBean) {
        // The flags are integers, and only the value 1 counts as enabled.
        val iceEnable = bean.iceEnable == 1
        val turnEnable = bean.turnEnable == 1
        Setting.setKeyIceEnable(iceEnable)
        Setting.setKeyTurnEnable(turnEnable)
        Setting.setSipTurnEnable(bean.stunEnable == 1)
        // Host and port are joined as "host:port", for example stunServerIp "stun" and port 3478
        // give "stun:3478".
        Setting.setSipTurnService(bean.stunServerIp + ":" + bean.stunServerPort)
        Setting.setKeyTurnServer(bean.turnServerIp + ":" + bean.turnServerPort)
        Setting.setKeyTurnRealm("*")
        Setting.setKeyTurnUsername(bean.turnUsername)
        Setting.setKeyTurnDataType(bean.turnDataType)
        Setting.setKeyTurnPassword(bean.turnPassword)
        Setting.setKeySipTransportType(bean.transportType)
    }

    /**
     * sticky = true makes EventBus deliver the last posted SipEvent as soon as this service
     * registers, and the handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveSipEvent(event: SipEvent) {
        LogUtil.d("receiveSipEvent:" + event.eventId)
        when (event.eventId) {
            150 -> {
                // 注册成功后保存账号 ID
                serviceScope.catchLaunch {
                    // Reads the currently stored value once and does not keep collecting.
                    sharePreferencesUtil.appSipBean.firstOrNull()?.let {
                        val sipBean = moshi.adapter(
                            SipBean::class.java
                        ).fromJson(it) ?: return@catchLaunch
                        sharePreferencesUtil.updateAppSipBeanId(
                            SipAccount.nativeGetAccountID(
                                sipBean.sipAccountInfo?.sipAccount ?: "",
                                sipBean.sipAccountInfo?.sipIp ?: ""
                            )
                        )
                    }
                }
            }
            148 -> {
                // The call ID is saved on the IO scope, and the log line below can run before the
                // save finishes.
                serviceScope.catchLaunch {
                    sharePreferencesUtil.updateAppSipCallId(event.callId)
                }
                LogUtil.d("呼入的id  " + event.callId)
            }
            142 -> {
                serviceScope.catchLaunch {
                    sharePreferencesUtil.updateAppSipCallId(event.callId)
                }
                LogUtil.d("呼出的id  " + event.callId)
            }
            145 -> {
                LogUtil.d("挂断了  " + event.callId)
            }
            147 -> LogUtil.d("挂断了  " + event.callId)
            144 -> {
                // getInstance may return null, in which case nothing is released.
                val manger = MediaManger.getInstance(this)
                manger?.realse()
            }
            151 -> {
                LogUtil.d("sip注销成功(TERMINAL_MAIN_ACTIVITY)")
            }
        }
    }

    private fun getFormatNotification(): Notification {
        // Android 12 and later reject a PendingIntent that is neither mutable nor immutable.
        // FLAG_UPDATE_CURRENT reuses the PendingIntent with request code 34 and replaces its
        // extras.
        val intent =
            PendingIntent.getActivity(
                this,
                34,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val builder =
            NotificationCompat.Builder(
                this,
                NotificationUtil.WEBSOCKET_CONNECT
            )
        builder.setWhen(System.currentTimeMillis())
        builder.setOngoing(true)
        builder.setSmallIcon(R.mipmap.img_xk_app_launch)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.img_xk_app_launch
            )
        )
        builder.setContentIntent(intent)
        builder.setContentText("后台服务运行中")
        builder.setVibrate(null)
        // "Beta" is removed from the app name before the suffix is added, for example "AppBeta"
        // becomes "App" followed by the suffix.
        builder.setContentTitle("${(resources?.getString(R.string.app_name) ?: "").replace("Beta", "")}app温馨提示")
        // A rebuilt notification with the same ID does not make a sound or vibrate again.
        builder.setOnlyAlertOnce(true)
        return builder.build()
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the service, which
     * is the main thread.
     */
    private val heartbeatHandler =
        Handler()
    private val heartbeatRunnable: Runnable = object : Runnable {
        override fun run() {
            // 每10秒执行一次心跳检测
            // 设置超时时间为20秒
            wakeLock?.run { if (!isHeld) acquire((20 * 1000).toLong()) }
            val heartNormal = WsManager.heartNormal()
            LogUtil.d("websocket 连接是否正常$heartNormal")
            // An unhealthy connection is reconnected instead of being sent a heartbeat; either way
            // the next check follows 10 s later.
            if (!heartNormal) {
                WsManager.reconnect(true)
            } else {
                WsManager.sendHeartOneTime()
            }
            heartbeatHandler.postDelayed(this, 10000L)
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others, such as the SIP collector
     * and the event saves.
     */
    private val serviceScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    override fun onDestroy() {
        stopForeground(true)
        // Cancelling the scope stops the SIP collector and any pending preference writes.
        serviceScope.cancel()
        super.onDestroy()
    }

}
