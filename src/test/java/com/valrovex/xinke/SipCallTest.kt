package com.valrovex.xinke

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkInfo
import android.net.RouteInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.valrovex.camera.CameraInfo
import com.valrovex.xinke.bean.SipEvent
import com.valrovex.xinke.ui.LittleView
import com.valrovex.xinke.ui.MainActivity
import com.valrovex.xinke.util.NetUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * A device's voice call (X8), incoming and outgoing, with the floating window, up to the intercom's
 * native library, which can't be had here (README): each native call is the point the job reaches.
 */
@RunWith(RobolectricTestRunner::class)
class SipCallTest : AppDriver() {
    private fun callScreen() = route == "main/sip_path?call_in={call_in}&sipAccount={sipAccount}&fromLittle={fromLittle}"
    private fun arg(name: String) = activity.navHostController!!.currentBackStackEntry!!.arguments!!.get(name)
    private fun answeredAt() = runBlocking { activity.xkSharePreferencesUtil.sipHandUpTime.first() }
    private fun littleWindow() = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }.filterIsInstance<LittleView>().firstOrNull()

    /** The call screen's [i]th button (its pictures carry no words). */
    private fun press(i: Int) {
        nodes().mapNotNull { it.second.config.getOrNull(SemanticsActions.OnClick)?.action }[i]()
        idle()
    }

    /** Asserts that [e] is the intercom's library missing, met where [cls] loads it (its first use, or any use after). */
    private fun reached(cls: String, e: Throwable?) = assertTrue("$e", e is LinkageError && "com.valrovex.intercom.$cls" in e.stackTraceToString())

    /** Presses the call screen's [i]th button, whose work ends in SipTalk, the intercom's SIP calls. */
    private fun pressIntoIntercom(i: Int) = reached("sip.SipTalk", assertThrows(LinkageError::class.java) { press(i) }).also { idle() }

    @Test
    fun x8CallsUpToTheIntercom() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        start()
        backend.add("sip", "id", "sipAccount" to "8002", "sipAccountInfo" to mapOf("sipAccount" to "8001", "sipIp" to "127.0.0.1", "sipPort" to 5060))
        backend.add("device", "deviceId", "deviceDesc" to "呼叫器", "callTypeList" to listOf(2), "sign" to "S2", "isAdmin" to "1", "isShow" to "1")
        agreePrivacy()
        login()
        // the service gets the SIP account the stand-in returned, and stops where the intercom loads its library
        waitFor("the SIP account stored") { "127.0.0.1" in runBlocking { activity.xkSharePreferencesUtil.appSipBean.first() } }
        val service = shadowOf(activity.application).nextStartedService
        assertEquals(MyWebsocketService::class.java.name, service.component!!.className)
        reached("ValrovexIntercom", assertThrows(LinkageError::class.java) { Robolectric.buildService(MyWebsocketService::class.java, service).create().startCommand(0, 1) })

        EventBus.getDefault().postSticky(SipEvent(148, 7, "8001"))
        waitFor("the ringing call screen") { callScreen() && has("设备来电") }
        assertEquals(true, arg("call_in"))
        pressIntoIntercom(1) // answer: SipTalk.nativeAnswer
        waitFor("the answered call") { answeredAt() > 0 && has("麦克风已开") }
        press(0) // the little window
        waitFor("the floating window") { route == "main/main_path" && littleWindow() != null }
        val little = littleWindow()!!
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { little.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, 5f, 5f, 0)) }
        waitFor("the call screen again") { callScreen() && arg("fromLittle") == "1" && littleWindow() == null }
        pressIntoIntercom(2) // hang up: SipTalk.nativeHangup
        waitFor("the hang-up stored") { answeredAt() == 0L }
        EventBus.getDefault().post(SipEvent(145, 7, "8001")) // the intercom's report that the call ended
        waitFor("the call screen closed") { route == "main/main_path" }

        click("联系长者")
        waitFor("the elder's devices") { has("呼叫器") }
        nodes().last { "拨打电话" in words(it.second) }.second.config[SemanticsActions.OnClick].action!!() // the device's, below the elder's phone
        waitFor("the outgoing call screen") { callScreen() && has("正在呼叫...") }
        assertEquals(false to "8002", arg("call_in") to arg("sipAccount"))
        // the dial waits for the account's id, which the service asks the intercom for once the account
        // has registered (SipEvent 150); with it the screen's effect dials, and fails there (caught here)
        var crash: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            runBlocking { activity.xkSharePreferencesUtil.updateAppSipBeanId(3) }
            waitFor("the dial") { crash != null }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        reached("sip.SipTalk", crash)
    }

    @Test
    fun x8CallNotificationOpensTheCallScreen() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start()
        agreePrivacy()
        login()
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("fromVideo", true))
        waitFor("the call screen") { callScreen() }
    }

    @Test
    fun x8CameraInfoDescribesACameraBeforeItsSizes() {
        assertEquals("CameraInfo{cameraType=0,cameraId=1,busInfo=,versionInfo=,[]}", CameraInfo(0, 1).toString())
    }

    /** On mobile data the call service's device info takes the router of the active link's default route as its gateway. */
    @Test
    fun x8GatewayOnMobileData() {
        val face = NetworkInterface.getNetworkInterfaces().toList().first { it.isUp && !it.isLoopback && it.inetAddresses.toList().any { a -> a is Inet4Address } }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setLinkProperties(cm.activeNetwork, LinkProperties().apply { interfaceName = face.name; addRoute(RouteInfo(null as IpPrefix?, InetAddress.getByName("10.64.64.64"), face.name)) })
        assertEquals("10.64.64.64", NetUtil.getGateway2(app))
    }
}
