/*
 * Starts the app's main process and its long-lived background links. In the main process, onCreate
 * registers route groups, creates notification channels, tracks foreground and background changes,
 * and ties stored preference flows to the websocket connection. The heavier SDK setup lives in
 * initApplication. It runs only when an EventBusInitApplication event of type INIT_APP reaches
 * dealInit, and onCreate posts that event itself when the stored privacy flag is true. Incoming
 * WebSocketResponse events are handed to DispatchMessageUtil, and INIT_JPUSH events refresh push
 * tags from the database. applicationScope and the preference utilities are the state shared
 * across these paths.
 */
package com.valrovex.xinke

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.WorkManager

import cn.jiguang.api.utils.JCollectionAuth

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapsInitializer
import com.amap.apis.utils.core.api.AMapUtilCoreApi
import com.valrovex.basemodule.arouter.JpushService
import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DataAnalysisServiceUtil
import com.valrovex.basemodule.util.DateFormatUtils
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.ForegroundCallbacks
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.NotificationUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.dataanalysismodule.DataAnalysisRouteGroup
import com.valrovex.jpushmodoule.JpushRouteGroup
import com.valrovex.loggermodule.LoggerRouteGroup
import com.valrovex.websockmodule.websocket.WebSocketService
import com.valrovex.websockmodule.websocket.request.WebSocketResponse
import com.valrovex.websockmodule.websocket.util.WsManager
import com.valrovex.xinke.util.DesktopCornerUtil
import com.valrovex.xinke.util.DispatchMessageUtil
import com.squareup.moshi.Moshi
import com.tencent.bugly.crashreport.CrashReport
import com.tplink.smbcloudsdk.SMBCloudSDKContext

import dagger.hilt.android.HiltAndroidApp

import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt generates the Hilt_XkApp base class, and Configuration.Provider lets WorkManager build its
 * workers through the injected HiltWorkerFactory.
 */
@HiltAndroidApp
class XkApp : Hilt_XkApp(), Configuration.Provider {

    @Inject
    lateinit var deviceUtil: DeviceUtils

    @Inject
    lateinit var sharePreferencesUtil: SharePreferencesUtil

    @Inject
    lateinit var loginSharePreferencesUtil: LoginSharePreferencesUtil

    @Inject
    lateinit var notificationUtil: NotificationUtil


    @Inject
    lateinit var refreshSharePreferenceUtil: RefreshSharePreferenceUtil

    @Inject
    lateinit var database: XkDataBase

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var moshi: Moshi

    /**
     * SupervisorJob keeps one failed child from cancelling the others. No dispatcher is given, so
     * these coroutines run on Dispatchers.Default.
     */
    val applicationScope = CoroutineScope(SupervisorJob())

    override fun onCreate() {
        // Hilt fills the lateinit fields inside super.onCreate(), so no injected field may be
        // touched before this call.
        super.onCreate()
        Log.d("application", "ARouter开始初始化   " + getXkProcessName())
        // This call runs in every process, because it comes before the process-name check.
        JCollectionAuth.setAuth(this, false);
        // Any other process of the app stops here. If the lookup finds no matching process and
        // returns null, that also differs from packageName, so the early return happens then too.
        if (getXkProcessName() != packageName) {
            return
        }
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup(JpushRouteGroup())
        ARouter.getInstance().addRouteGroup(DataAnalysisRouteGroup())
        ARouter.getInstance().addRouteGroup(LoggerRouteGroup())
        // Any WorkManager work left over from earlier runs is dropped on each main-process start.
        WorkManager.getInstance(this).cancelAllWork()
        // The isRegistered guard avoids a double registration. Registering here, before the
        // privacy coroutine below posts INIT_APP, means dealInit is already subscribed when that
        // event arrives.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

       // 创建下载通知渠道


        notificationUtil.createNotificationChannel(
            NotificationUtil.BACKGROUND_SERVICE, "下载通知",
            NotificationManager.IMPORTANCE_DEFAULT, "用于通知下载进度"
        )

        notificationUtil.createNotificationChannel(
            NotificationUtil.DESKTOP_NUMBER, "桌面角标",
            NotificationManager.IMPORTANCE_DEFAULT, "用于显示桌面角标"
        )


        // 创建websocket通知渠道
        notificationUtil.createNotificationChannel(
            NotificationUtil.WEBSOCKET_CONNECT, "前台通知",
            NotificationManager.IMPORTANCE_LOW, "用于保持网络连接"
        )

        // The alarm channel plays a bundled raw sound resource, given as an android.resource URI
        // built from the package name.
        notificationUtil.createNotificationChannel(
            NotificationUtil.NOTIFICAITON_XINKEALARM, "报警通知",
            NotificationManager.IMPORTANCE_HIGH, "及时通知设备报警相关信息",
            true,
            Uri.parse("android.resource://" + packageName + "/raw/alarm_tip")
        )

        notificationUtil.createNotificationChannel(
            NotificationUtil.NOTIFICAITON_XINKECHATMES, "即时聊天",
            NotificationManager.IMPORTANCE_HIGH, "通知守护人之间的消息互动"
        )

        notificationUtil.createNotificationChannel(
            NotificationUtil.NOTIFICAITON_XINKEXINKEDEVICE, "设备提醒",
            NotificationManager.IMPORTANCE_HIGH, "通知设备相关信息通知"
        )

        notificationUtil.createNotificationChannel(
            NotificationUtil.NOTIFICAITON_XINKEACCOUNTMES, "账号动态",
            NotificationManager.IMPORTANCE_HIGH, "通知账号相关信息"
        )

        ForegroundCallbacks.init(this).addListener(object : ForegroundCallbacks.Listener{
            override fun onBecameForeground() {
                GlobalScope.catchLaunch {
                    LogUtil.d("到前台了")
                    val manager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                    delay(300)
                    manager?.cancel(2132)
                    sharePreferencesUtil.updateAppIsForeground(true)
                    sharePreferencesUtil.updateAppGuardNeedRefresh(true)
                    // The longer pause gives the preference updates time to land before the
                    // websocket reconnect is attempted.
                    delay(2000)
                    //如果当前websocket断开，就建立连接
                    WsManager.reconnect(false)
                }
            }

            override fun onBecameBackground() {
                GlobalScope.catchLaunch {
                    sharePreferencesUtil.updateAppIsForeground(false)
                    LogUtil.d("到后台了")
                }
            }

        })

        /***************** 全局初始化 **************/
        applicationScope.launch {
            // 重置进入主页面的状态
            sharePreferencesUtil.updateEnterMain(false)
            // Stored alarms are cleared on each start, and dealInit clears them again after
            // INIT_APP.
            database.alarmDao.deleteAll()
        }

        applicationScope.launch {
            // firstOrNull reads the flag only once. If the flag is false or the flow emits
            // nothing, initialization is not triggered from here.
            if (sharePreferencesUtil.isAgreePrivacy.firstOrNull() == true) {
                EventBus.getDefault().post(EventBusInitApplication(InitAppType.INIT_APP))
            }
        }

        applicationScope.catchLaunch {
            sharePreferencesUtil.updateShowLittleWindows(false)
            //把sip的挂断时间置为0
            sharePreferencesUtil.updateSipHandUpTime(0L)
        }

        // distinctUntilChanged stops repeated equal values from reconnecting. collectLatest
        // cancels a pending block when a newer value arrives.
        GlobalScope.catchLaunch {
            sharePreferencesUtil.isEnterMain.distinctUntilChanged()
                .collectLatest {
                    // Without a stored token the block returns at once, and this happens before
                    // the flag is checked. So a false value with no token skips the disconnect as
                    // well.
                    val userToken = loginSharePreferencesUtil.userToken.firstOrNull() ?: return@collectLatest
                    if (it) {
                        //设置token和连接地址
                        WebSocketService.init(
                            this@XkApp,
                            userToken,
                            ConstantUtil.websocketUrl,
                            sharePreferencesUtil
                        )
                        //启动连接
                        WebSocketService.connect()
                    } else {
                        //设置token为空
                        WsManager.setToken("")
                        // The token is cleared first, so any reconnect attempt made after this
                        // point has no credentials to use.
                        WsManager.disconnect()
                    }
                }
        }

        applicationScope.catchLaunch {
            loginSharePreferencesUtil.userPhone.collectLatest {
                // Only an exact match with that one phone number marks a test account. Any other
                // emission resets the flag to false, so switching accounts clears it.
                ConstantUtil.isTestAccount = if (it == "99999999999") {
                    true
                } else {
                    false
                }
            }
        }
        //初始化云端存储SDK
        SMBCloudSDKContext.init(applicationContext)
    }

    /**
     * Called only from dealInit on INIT_APP. Each call registers a new receiver and starts fresh
     * coroutines.
     */
    private fun initApplication() {
        //网络监听
        val myNetWorkReceiver = NetworkChangeReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(myNetWorkReceiver, intentFilter)

        /**************** 初始化桌面角标 ****************/
        DesktopCornerUtil.init("com.valrovex.xinke", "com.valrovex.xinke.ui.MainActivity", this)

        //初始化数据统计
        try {
            // A failure here is caught and printed, so push, crash reporting and map setup still
            // run.
            DataAnalysisServiceUtil.getDataAnalysisService().let {
                it.init(this)
                it.initDataAnalysis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //初始化极光推送
        try {
            // Any failure in the route lookup or the cast lands in the catch block and does not
            // abort the remaining setup.
            val pushService = ARouter.getInstance().build("/jpush/init").navigation() as JpushService
            pushService.init(this)
            pushService.jpushInit()
            Log.d("registerId", pushService.getRegistrationID())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs in a separate coroutine, so initApplication returns before crash reporting is
        // set up.
        GlobalScope.launch {
            val userStrategy =
                CrashReport.UserStrategy(this@XkApp)
            val uuid = deviceUtil.getDeviceUUID()
            userStrategy.deviceID = uuid //设置自定义设备id
            userStrategy.deviceModel = android.os.Build.BRAND //设置手机型号
            //自定义渠道名称
            userStrategy.appChannel = "测试渠道"
            CrashReport.initCrashReport(
                applicationContext,
                ConstantUtil.buglyID,
                true,
                userStrategy
            )
        }

        /*************** 高德地图 ********************/
        //关闭高德隐私服务采集
        AMapUtilCoreApi.setCollectInfoEnable(false)
        /**
         * 高德地图合规接口
         */
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)

        GlobalScope.catchLaunch {
            // 获取当天日期
            val todayDay = DateFormatUtils.showYMD(System.currentTimeMillis(), false)
            // 读取sharePreferences中的日期
            val recordDay = sharePreferencesUtil.recordDay.firstOrNull()
            // Example: on first launch recordDay is null, so the day is stored and the recorded
            // time is reset to 0. On a later launch the same day, the values match and the time is
            // kept.
            if (todayDay != recordDay) {
                // 两个不同表示进入了新的一天
                // 重置日期
                sharePreferencesUtil.updateRecordDay(todayDay)
                // 重置时间
                sharePreferencesUtil.updateRecordTime(0)
            }
            // 通话中默认设置为false
            sharePreferencesUtil.updateInProgress(false)
        }

        val config: DCSDKInitConfig = DCSDKInitConfig.Builder()
            .setCapsule(true)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#ff00ff")
            .setMenuDefFontWeight("normal")
            .setEnableBackground(false) //设置是否允许UniMPSDK的后台模式运行
            .build()

        // The callback only logs the result. Nothing waits on it or checks whether setup
        // succeeded.
        DCUniMPSDK.getInstance().initialize(
            this, config
        ) { isInitOk ->
            Log.d("unimpaa", "onInitFinished----$isInitOk")
        }
    }

    /**
     * Android does not call onTerminate on production devices, so this cancel cannot be relied on
     * to stop the scope.
     */
    override fun onTerminate() {
        super.onTerminate()
        // 当应用程序终止时取消所有协程任务
        applicationScope.cancel()
    }

    /**
     * 处理webSocket数据 更新不同模块的数据
     * @param webSocket response类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun dealWebSocket(webSocket: WebSocketResponse) {
        // A null body is passed on as an empty string, never as null.
        DispatchMessageUtil.dispatchMessNotification(
            moshi,
            database,
            refreshSharePreferenceUtil,
            loginSharePreferencesUtil,
            webSocket.body?.toString() ?: ""
        )
    }

    /**
     * Finds this process's name by matching the current pid against the running app processes. It
     * returns null when no entry matches.
     */
    private fun getXkProcessName(): String? {
        val pid = android.os.Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.runningAppProcesses.forEach {
                if (it.pid == pid) {
                    return it.processName
                }
            }
        return null
    }

    /**
     * WorkManager asks for this configuration on demand. Injection has already happened by the
     * time cancelAllWork first triggers it.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealInit(application: EventBusInitApplication) {
        // Only two event types are handled, and any other type is ignored.
        if (application.type == InitAppType.INIT_APP) {
            initApplication()
            applicationScope.launch {
                database.alarmDao.deleteAll()
            }
        } else if (application.type == InitAppType.INIT_JPUSH) {
            applicationScope.launch {
                try {
                    val pushService = ARouter.getInstance().build("/jpush/init").navigation() as JpushService
                    // Care object ids come from the first emission of the elder list. A missing
                    // list becomes an empty list, so the tags are still sent.
                    val elderList = database.elderDao.findEldersListFlow().firstOrNull()?.map { it.careObjectId }?: listOf()
                    var accountId = loginSharePreferencesUtil.userAccountID.firstOrNull() ?: ""
                    Log.d("xkapp11", "list  "+pushService+" "+accountId + "   "+elderList.size + "   "+elderList.firstOrNull())
                    // The database and preference reads run off the main thread, and only the push
                    // call is switched to the main dispatcher.
                    withContext(Dispatchers.Main){
                        pushService.setTagAndAlias(accountId, elderList)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
