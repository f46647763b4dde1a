/*
 * Hosts the Compose UI and handles the app's EventBus events. Network errors and toast requests
 * become debounced toasts, and a "402" status logs the user out and returns to login. Alarms and
 * notifications go to the view model, and call events update stored call state and open the call
 * page. Each time the window gains focus, a clipboard check decodes Base64 text and may open the
 * follow-elder page. Events arrive only between registration in onCreate and unregistration in
 * onDestroy, and every navigation step is skipped while navHostController is null.
 */
package com.valrovex.xinke.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.widget.RemoteViews
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.core.app.NotificationCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParseException
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.EventBusNetworkDeal
import com.valrovex.basemodule.bean.XkQrInfo
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.network.FileNetWorkUtil
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.intercom.ValrovexIntercom
import com.valrovex.websockmodule.websocket.util.WsManager
import com.valrovex.xinke.R
import com.valrovex.xinke.bean.SipEvent
import com.valrovex.xinke.util.NotificationRequestUtil
import com.valrovex.xinke.util.ToastUtil
import com.valrovex.xinke.viewModel.MainActivityViewModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException

@AndroidEntryPoint

class MainActivity : Hilt_MainActivity() {
    /**
     * Nullable and set outside this class; each navigation below goes through ?.let or a null
     * check, so it silently does nothing until this is assigned.
     */
    var navHostController: NavHostController? = null


    @Inject
    lateinit var moshi: Moshi


    @Inject
    lateinit var sharePreferencesUtil: SharePreferencesUtil

    /**
     * Has no qualifier, so Hilt resolves it through the same SharePreferencesUtil binding as
     * sharePreferencesUtil.
     */
    @Inject
    lateinit var xkSharePreferencesUtil: SharePreferencesUtil

    @Inject
    lateinit var loginSharePreferencesUtil: LoginSharePreferencesUtil

    @Inject
    lateinit var deviceUtil: DeviceUtils

    @Inject
    lateinit var down: FileNetWorkUtil

    @Inject
    lateinit var notificationUtil: NotificationRequestUtil

    @Inject
    lateinit var database: XkDataBase
    val viewModel: MainActivityViewModel by viewModels()

    /**
     * tryEmit never suspends, so the handlers can call it on the main thread; the one-slot buffer
     * lets a toast be handed off while the collector is busy.
     */
    private val _toastShow = MutableSharedFlow<Toast>(extraBufferCapacity = 1)
    val toastShow: Flow<Toast> = _toastShow
    var context: Context? = null

    /**
     * Reads the first clipboard item, trims it, Base64-decodes it and passes it to
     * XkQrInfo.isXkQrOrNull; only a non-null result's data, with a non-null navHostController,
     * leads to navigation.
     */
    internal fun amoypassword(){
        //读取用户手机的剪切板


        LogUtil.d("---进入到检测淘口令的方法")
       try {
           // Each null or empty case below returns early after a log line, so an empty clipboard
           // is not an error.
           val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
           if (cmb == null || cmb.primaryClip == null) {
               LogUtil.d("-粘贴板内容是空的")
               return
           }

           val clip: ClipData = cmb.primaryClip!!

           if (clip.itemCount <= 0 || clip.getItemAt(0) == null) {
               LogUtil.d("amoypassword: 走到这里啦,-粘贴板上没内容")
               return
           }
           if (clip.getItemAt(0).text == null) {

               LogUtil.d("amoypassword: text 是null,-粘贴板上没内容")
               return
           }

           // The trim drops every character up to and including space, so leading and trailing
           // whitespace or control characters do not reach the decoder.
           val text = clip.getItemAt(0).text.toString().trim { it <= ' ' }

           // Plain text that is not valid Base64 makes decode throw IllegalArgumentException; the
           // inner catch logs it and the method ends normally.
           try {
               val code: String = Base64.decode(text.toByteArray(Charsets.UTF_8), Base64.DEFAULT).toString(Charsets.UTF_8)


               val e = XkQrInfo.isXkQrOrNull(code, false)
               val data = e?.data
               val nav = navHostController
               if(data == null || null == nav){
                   return
               }
               val clip: ClipData = ClipData.newPlainText("", "")
               // The clipboard is cleared before navigating, so the same code does not open the
               // page again the next time the window gains focus.
               cmb.setPrimaryClip(clip)
               // A null name or careObjectId is passed on as an empty string.
               GuardNavigationJumpManage.gotoFollowElder(nav, data.name ?: "",data.careObjectId?:"")
           } catch (e: java.lang.Exception) {
               LogUtil.d("解码错误" + e.message)
               e.printStackTrace()
           }

           return

        } catch (e: java.lang.Exception) {
            LogUtil.d("---检测淘口令方法异常：" + e.message)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Builds the call notification and, on API 26 and later, creates the "XinkeSip" channel
        // that it needs.
        getNotify(this)

        lifecycleScope.catchLaunch {
            xkSharePreferencesUtil.updateMainMenuPage(0)
        }
        lifecycleScope.catchLaunch {
            // debounce(500) shows only the last toast of a burst: with toasts emitted at 0 ms and
            // 300 ms, just the second one is shown, at about 800 ms.
            toastShow.debounce(500).collectLatest {
                it.show()
            }
        }


        // Lets the Compose content draw behind the system bars, so insets have to be handled
        // inside the UI.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setComposeView()

        collectInProgress()


    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Android 10 and later return no clipboard data to a window without input focus, which
        // comes after onResume; so the clipboard is read each time the window gains focus.
        if (hasFocus) {
            amoypassword()
        }
    }


    private fun setComposeView() {

        setContent {
            XkAppTheme {

                MainContent()

            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealThrowable(throwable: Throwable) {
        throwable.printStackTrace()
        when (throwable) {
            is UnknownHostException -> {
                _toastShow.tryEmit(Toast.makeText(this, "没有网络，请检查网络连接", Toast.LENGTH_SHORT))
            }

            is SocketTimeoutException -> {
                _toastShow.tryEmit(Toast.makeText(this, "201，网络环境较差，请稍后重试！", Toast.LENGTH_SHORT))
            }

            is SSLHandshakeException -> {
            }

            is SocketException -> {
                _toastShow.tryEmit(Toast.makeText(this, "202，网络异常，请稍后重试！", Toast.LENGTH_SHORT))
            }

            is IOException -> {
                _toastShow.tryEmit(Toast.makeText(this, "203，网络异常，请稍后重试！", Toast.LENGTH_SHORT))
            }

            is JsonParseException -> {
                _toastShow.tryEmit(Toast.makeText(this, "204，网络异常，请稍后重试！", Toast.LENGTH_SHORT))
            }

            is JsonDataException -> {
            }

            is CancellationException -> {
                //取消协程异常
            }

            else -> {
                _toastShow.tryEmit(Toast.makeText(this, "299，网络异常，请稍后重试！", Toast.LENGTH_SHORT))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealAlarm(alarm: JpushAlarmBean) {
        // A null careObjectId is passed on as an empty string.
        viewModel.chooseElder(alarm.careObjectId ?: "")
        val next = navHostController
        next?.let {
            lifecycleScope.launch {
                // Reads the login state once, so each alarm is handled once.
                dealAlarmInProgress(loginSharePreferencesUtil.isLogin.first(),next,alarm)
            }
        }

    }



    /**
     * collectLatest cancels the running collectInProgressAlarm whenever a new value arrives, and a
     * null value counts as false.
     */
    private fun collectInProgress() {
        lifecycleScope.catchLaunch {
            xkSharePreferencesUtil.inProgress
                .collectLatest {
                    collectInProgressAlarm(it ?: false)
                }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealNetwork(network: EventBusNetworkDeal) {
        LogUtil.d("402了")
        try {
            if ("402" == network.status){

                WsManager.disconnect()
                lifecycleScope.launch (Dispatchers.IO){
                    sharePreferencesUtil.updateAppSipBean("")
                    ValrovexIntercom.GetInstance().stop()
                    ValrovexIntercom.GetInstance().setEventHandler(null)
                }

                if (network.showToast){
                    // timeOut picks the expired-login message; otherwise the message for a login
                    // from another device is shown.
                    if (network.timeOut) {
                        _toastShow    .tryEmit(Toast.makeText(this, "登录信息已过期，请重新登录！", Toast.LENGTH_SHORT))
                    }else{

                        _toastShow    .tryEmit(Toast.makeText(this, "您的账号在其他地方登录，若非本人操作，请及时修改密码！", Toast.LENGTH_SHORT))
                    }
                }

                lifecycleScope.catchLaunch{
                    database.bottomPagerDao.deleteAll()
                }
                lifecycleScope.catchLaunch {
                    xkSharePreferencesUtil.updateMainMenuPage(0)
                }

                lifecycleScope.catchLaunch {
                    WsManager.setToken("")
                    loginSharePreferencesUtil.updateToken("")
                }
                lifecycleScope.catchLaunch {
                    sharePreferencesUtil.updateEnterMain(false)
                }

                lifecycleScope.catchLaunch {
                    disableLittleWindows()
                }

                navHostController?.let { LoginNavigationJumpManage.gotoLoginPath(it) }

            }

        }catch (e: Exception){
            LogUtil.e("e ${e.message}---${e.cause?.message}")
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealToast(toastBean: EventBusDealToast) {
        toastBean.mes?.let {
            _toastShow    .tryEmit(ToastUtil.defineToast(it, this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealNotification(notification: NotificationBean) {
       viewModel.addNotification(notification)
    }


    /**
     * Both PendingIntents target MainActivity and differ only in request code and extras. Intent
     * matching ignores extras, so distinct request codes keep them apart and FLAG_UPDATE_CURRENT
     * cannot overwrite one with the other.
     */
    fun getNotify(ctx: Context): Notification {
        val intent = Intent(this, MainActivity::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Once a channel exists, Android ignores later changes to its importance, lights or
            // vibration, so edits here reach only fresh installs or a new channel id.
            val notificationChannel = NotificationChannel("XinkeSip", "来电通知", NotificationManager.IMPORTANCE_HIGH)
            //首先设置通知的通知到达渠道LED灯颜色，振动特效等，然后在通知被创建的时候被添加在指定的通知管理者上面，即配置项用于配置属于该渠道的所有通知的特性，
            //再次推送通知的时候采用相同的渠道id，即代表该渠道使用该渠道的配置值
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            // The pattern starts after 0 ms and alternates 1000 ms of vibration with 500 ms of
            // pause, 13 times: 13 × 1000 + 12 × 500 = 19000 ms in all.
            notificationChannel.vibrationPattern= longArrayOf(0,1000,500,1000,500,1000,500,1000,500,1000,500,1000,500,1000,500,1000,500,1000,500,1000,500,1000,500,1000,500,1000)
            notificationChannel.lightColor = Color.RED
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            //完成渠道的创建
        }
        val pendingIntent =
            PendingIntent.getActivity(ctx, 234, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val remoteViews = RemoteViews(ctx.packageName, R.layout.llayout_notification)

        remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent)

        val fullScreenIntent = Intent(ctx, MainActivity::class.java)
        // onNewIntent checks this extra to open the call page when the full-screen intent reaches
        // an existing instance.
        fullScreenIntent.putExtra("fromVideo", true)
        //使用fullScreenIntent代替contentIntent

        //使用fullScreenIntent代替contentIntent
        val fullScreenPendingIntent =
            PendingIntent.getActivity(ctx, com.valrovex.basemodule.R.string.app_name, fullScreenIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Below API 26 there are no channels, so the builder without a channel id is used.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(ctx, "XinkeSip")
        } else {
            NotificationCompat.Builder(ctx)
        }

        val notification = builder.setContent(remoteViews)
            .setOngoing(false)
            .setAutoCancel(false)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(context?.getString(com.valrovex.basemodule.R.string.app_name) ?: "")
            .setContentText("设备来电")
            .setSmallIcon(com.valrovex.basemodule.R.mipmap.img_xk_app_launch)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .build()

        return notification
    }

    /**
     * Being sticky, the most recent SipEvent is delivered at once when onCreate registers, so a
     * recreated activity handles the last call event again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveSipEvent(event: SipEvent) {
        when (event.eventId) {
            // Resets the small-window flag and the hang-up time and releases the media player;
            // case 146 does the same after a toast.
            145, 147 -> {
                lifecycleScope.catchLaunch {
                    sharePreferencesUtil.updateShowLittleWindows(false)
                    sharePreferencesUtil.updateSipHandUpTime(0)
                    MediaManger.getInstance(this@MainActivity)?.realse()
                }
            }

            // CLEAR_TOP with SINGLE_TOP brings an existing instance of the routed activity to the
            // front instead of stacking a new one.
            148 -> {
                //呼入
                ARouter.getInstance().build("/nyhaadr/mainActivity").addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                ).navigation()
                //设置主界面显示

                navHostController?.let {  MainNavigationJumpManage.gotoSipPath(it, true)}
                lifecycleScope.catchLaunch {
                    sharePreferencesUtil.updateSipCallIn(true)
                }
                LogUtil.d("呼入的id  " + event.callId)
            }

            144 -> {
                lifecycleScope.catchLaunch {
                    // Stores whole seconds, e.g. 12345678 ms becomes 12345.
                    sharePreferencesUtil.updateSipHandUpTime(System.currentTimeMillis() / 1000)
                }
            }

            146 -> {
                //对方忙
                lifecycleScope.catchLaunch {
                    // The message is posted over EventBus, so it comes back through dealToast and
                    // the same debounced toast flow.
                    EventBusDealToast.postMes("对方忙")
                    sharePreferencesUtil.updateShowLittleWindows(false)
                    sharePreferencesUtil.updateSipHandUpTime(0)
                    MediaManger.getInstance(this@MainActivity)?.realse()
                }
            }

            else -> {

            }
        }
    }

    /**
     * Mirrors the incoming-call case 148: it sets the stored call-in flag and opens the call page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("fromVideo", false)) {
            //执行呼入界面挑战代码
            lifecycleScope.catchLaunch {
                sharePreferencesUtil.updateSipCallIn(true)
            }
            navHostController?.let {  MainNavigationJumpManage.gotoSipPath(it, true)}
        }
    }

    /**
     * Unregistering stops further deliveries to this instance; the sticky SipEvent is not removed
     * and stays for the next registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }




    /**
     * MainActivityContent receives this activity, which gives it access to the view model and the
     * navHostController field.
     */
    @Composable
    fun MainContent() {
        MainActivityContent(this)
    }

    @Composable
    fun RequestNotificationViewPre() {
        // No-op actions, so this only renders the dialog.
        RequestNotificationView({ }, { })
    }

    /**
     * onDismissRequest does nothing, so back presses and taps outside do not close the dialog;
     * only the caller's actions can react.
     */
    @Composable
    fun RequestNotificationView(clickAction: () -> Unit, cancelAction: () -> Unit) {
        Dialog(onDismissRequest = { }, content = {
            RequestNotificationViewContent(cancelAction = cancelAction, clickAction = clickAction)
        })
    }








}
