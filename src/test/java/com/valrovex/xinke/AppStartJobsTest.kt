package com.valrovex.xinke

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.xinke.ui.ServiceStartAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's start (jobs X1-X5, X11, X12), each from the launcher as the user meets it. */
@RunWith(RobolectricTestRunner::class)
class AppStartJobsTest : AppDriver() {

    @Test
    fun x1PrivacyAgreedChecksTheVersion() {
        start()
        assertEquals(0, backend.received("api/v1.0/version").size)
        // The version is asked for after agreeing, once the applets are checked; login waits on its answer.
        agreePrivacy()
        assertTrue(backend.received("api/v1.0/version").isNotEmpty())
        assertEquals("LoginModule/login_path", route)
    }

    @Test
    fun x1GrantedNotificationsStartTheWebsocketService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        start()
        click("开启")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        generateSequence { shadowOf(app).nextStartedService }.count()
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(MyWebsocketService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        ServiceStartAction(activity)(true)
        assertEquals(MyWebsocketService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun x2NewerVersionOffersTheUpdate() {
        start()
        backend.add("version", "id", "versionCode" to "999999", "versionName" to "9.9.9", "versionUpdate" to "修复已知问题", "downloadUrl" to "apk/app.apk")
        click("同意并开始使用")
        waitFor("the update dialog") { has("V9.9.9") && has("修复已知问题") }
        click("下一次")
        waitFor("login after the update was put off") { route == "LoginModule/login_path" }
    }

    @Test
    fun x2OneAgreeChecksTheVersionOnceAndWritesEachAppletOnce() {
        start()
        val pkg = ByteArray(117) { it.toByte() }
        backend.file("resource/applet/healthClass/4.66/mp/healthClass.json", """{"version":"1","nowUrl":"${backend.url}/applet/b.wgt"}""".toByteArray())
        backend.file("applet/b.wgt", pkg)
        agreePrivacy()
        val wgt = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "uni_app_b.wgt")
        waitFor("the applet package") { wgt.length() >= pkg.size }
        assertArrayEquals(pkg, wgt.readBytes())
        assertEquals(1, backend.received("api/v1.0/version").size)
    }

    @Test
    fun x3GuidePagesEndAtLogin() {
        start()
        open("main/guide_path")
        waitFor("the last guide page") {
            nodes().firstNotNullOfOrNull { it.second.config.getOrNull(SemanticsActions.PageRight)?.action }?.invoke()
            nodes().any { (_, n) -> n.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        nodes().first { (_, n) -> n.config.getOrNull(SemanticsActions.OnClick) != null }.second.config[SemanticsActions.OnClick].action!!()
        waitFor("login after the guide") { route == "LoginModule/login_path" }
    }

    @Test
    fun x4MainMenuSwitchesTabs() {
        start()
        agreePrivacy()
        login()
        assertEquals(1, backend.received("api/v1.0/elder/contact").size)
        click("服务")
        waitFor("the service tab") { page() == 3 }
        click("守护")
        waitFor("the guard tab") { page() == 0 }
    }

    /** Each alarm turns to the alarm tab once; logging out and in again leaves the tab the user chose. */
    @Test
    fun x4AlarmsTurnToTheAlarmTabOnce() {
        start()
        agreePrivacy()
        login()
        val prefs = activity.xkSharePreferencesUtil
        val login = activity.loginSharePreferencesUtil
        activity.lifecycleScope.launch { prefs.updateInProgress(false) }
        waitFor("no upgrade in progress") { runBlocking { prefs.inProgress.first() } == false }
        repeat(2) { EventBus.getDefault().post(JpushAlarmBean(alarmId = "a$it")) }
        waitFor("the alarm tab") { page() == 1 }
        click("服务")
        waitFor("the service tab") { page() == 3 }
        val token = runBlocking { login.userToken.first() }
        listOf("", token).forEach { t ->
            activity.lifecycleScope.launch { login.updateToken(t) }
            waitFor("the token \"$t\"") { runBlocking { login.userToken.first() } == t }
        }
        repeat(50) { idle(); Thread.sleep(20) } // an alarm's handling reads the preferences on IO threads
        assertEquals(3, page())
    }

    private fun page() = runBlocking { activity.xkSharePreferencesUtil.mainMenuPage.first() }

    @Test
    fun x5NoElderLeadsToFollowingOne() {
        start()
        agreePrivacy()
        login(elder = false)
        click("我要关注长者")
        waitFor("the follow-elder page") { route == "GuardModule/follow_elder?name={name}&careObjectId={careObjectId}" }
    }

    @Test
    fun x11LoginElsewhereLogsOut() {
        start()
        agreePrivacy()
        login()
        val form = FormBody.Builder().add("username", PHONE).add("password", md5(PASSWORD)).add("deviceTag", "another-phone").build()
        OkHttpClient().newCall(Request.Builder().url(backend.url + "/lb-synch/api/v1.0/account/app/login").post(form).build()).execute().close()
        online()
        // the next request answers that the account logged in elsewhere: the service tab's, unless one the main menu still had going came first
        node("服务")?.let { (root, tab) -> tap(root, tab) }
        waitFor("the login screen") { route == "LoginModule/login_path" }
    }

    @Test
    fun x12ShareCodeOnTheClipboardOpensFollowing() {
        start()
        val code = """{"appType":"1","data":{"careObjectId":"77","name":"李爷爷"},"version":"0"}"""
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", Base64.encodeToString(code.toByteArray(), Base64.DEFAULT)))
        controller.pause().resume().windowFocusChanged(true)
        waitFor("the follow-elder page") { route!!.startsWith("GuardModule/follow_elder") }
        assertEquals("77", activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("careObjectId"))
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.isEmpty())
    }

    /** Copied in an app beside this one (split screen): this app stays resumed and reads the code when its window has focus again. */
    @Test
    fun x12ShareCodeCopiedBesideTheAppOpensFollowing() {
        start()
        val code = """{"appType":"1","data":{"careObjectId":"78","name":"李奶奶"},"version":"0"}"""
        controller.windowFocusChanged(false)
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", Base64.encodeToString(code.toByteArray(), Base64.DEFAULT)))
        controller.windowFocusChanged(true)
        waitFor("the follow-elder page") { route!!.startsWith("GuardModule/follow_elder") }
    }
}
