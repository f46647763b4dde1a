package com.valrovex.xinke

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.valrovex.standin.BackendStandIn
import com.valrovex.xinke.ui.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The job tests' harness: extend it and run with RobolectricTestRunner. [start] opens the app as the
 * launcher does (XkApp and MainActivity) against [backend], TestBackend's stand-in; [agreePrivacy],
 * [login] and [open] take the user's way to the main menu or to any route on the app's own nav
 * controller; [click], [type], [has] and [waitFor] act and wait through the compose semantics of every
 * window (dialogs included) while the main looper runs, as the app runs on a device.
 */
abstract class AppDriver {
    val backend: BackendStandIn get() = TestBackend.standIn

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** The route the app's nav controller shows now. */
    val route: String? get() = activity.navHostController?.currentDestination?.route

    /** Starts the app from its launcher entry on an empty stand-in; it shows the privacy screen. */
    fun start(): MainActivity {
        backend.reset()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launcher.setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name)
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        waitFor("the privacy screen") { route == "main/privacy_path" && has("同意并开始使用") }
        return activity
    }

    /**
     * Ends the app and forgets what the process keeps beside it (a device starts each run in a new
     * process; here the next test runs in this one): the event bus, WorkManager, FileProvider's roots
     * and the crash handler.
     */
    @After
    fun endApp() {
        if (::controller.isInitialized && !activity.isDestroyed) runCatching { controller.pause().stop().destroy(); idle() }
        if (ProxySelector.getDefault() === probeProxy) ProxySelector.setDefault(probeProxy.before)
        Thread.setDefaultUncaughtExceptionHandler(null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        listOf(EventBus::class.java to "defaultInstance", WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance")
            .forEach { (c, f) -> c.getDeclaredField(f).apply { isAccessible = true }.set(null, null) }
    }

    /** Agrees on the privacy screen; the app checks its version next and then shows login (or the main menu). */
    fun agreePrivacy() {
        click("同意并开始使用")
        waitFor("the version check to pass") { route != "main/privacy_path" && route != "main/version_path" }
    }

    /**
     * Logs in through the login screen, after the user agreement it asks for, with an account that
     * is seeded here in the stand-in (it stores the password's MD5, as the app sends it). With
     * [elder] the account follows one elder and the main menu stays; without, the no-elder page opens.
     */
    fun login(phone: String = PHONE, password: String = PASSWORD, elder: Boolean = true) {
        backend.account(phone, md5(password))
        if (elder) backend.add("elder", "careObjectId", "name" to "王奶奶", "phoneNum" to "13900000009", "isAdmin" to true)
        waitFor("the login screen") { route == "LoginModule/login_path" }
        click("登录")
        click("同意")
        waitFor("the login screen after the agreement") { route == "LoginModule/login_path" }
        type("请输入账号", phone)
        type("请输入密码", password)
        click("登录")
        waitFor("the main menu") { route == (if (elder) "main/main_path" else "main/no_care_path") }
    }

    /** The phone is online: the app checks the network (NetWorkUtil) before some requests; Robolectric's network lacks the internet capability. */
    fun online() {
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /**
     * Runs [tap], which makes the app ask to join a Wi-Fi (WifiRepository.connectWifi: a suggestion,
     * then a network request), while the phone stands ready to join it: a new request gets its network
     * on another thread, as Android answers on its own once the phone is on that Wi-Fi (the page's
     * loading animation keeps the main looper busy until then). The app's internet probe then goes to
     * www.baidu.com; with no internet here that host alone is sent to the stand-in, as an HTTP proxy.
     */
    fun joinWifi(tap: () -> Unit) {
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        if (ProxySelector.getDefault() !== probeProxy) ProxySelector.setDefault(probeProxy.also { it.before = ProxySelector.getDefault() })
        val before = shadowOf(cm).networkCallbacks.toSet()
        val phone = thread(isDaemon = true) {
            repeat(3000) {
                val asked = runCatching { shadowOf(cm).networkCallbacks.toList() - before }.getOrDefault(emptyList())
                if (asked.isNotEmpty()) return@thread asked.forEach { it.onAvailable(ShadowNetwork.newInstance(100)) }
                Thread.sleep(10)
            }
        }
        tap()
        waitFor("the app's Wi-Fi request") { !phone.isAlive }
    }

    /** Opens [path] on the app's own nav controller, as the app's navigators do. */
    fun open(path: String) {
        activity.navHostController!!.navigate(path)
        idle()
    }

    /** The compose nodes of every window, the topmost window's first, each with its window's root. */
    fun nodes(): List<Pair<ViewRootForTest, SemanticsNode>> {
        val g = WindowManagerGlobal.getInstance()
        return g.viewRootNames.map { g.getRootView(it) }.reversed().flatMap { composeRoots(it) }
            .flatMap { r -> tree(r.semanticsOwner.rootSemanticsNode).map { r to it } }
    }

    private fun composeRoots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }.orEmpty()

    private fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }

    /** A node's text, typed text and content description. */
    fun words(n: SemanticsNode): String = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /** The first node that shows exactly [text] (a text or a description of its own), else the first that contains it. */
    fun node(text: String): Pair<ViewRootForTest, SemanticsNode>? = nodes().let { all ->
        all.firstOrNull { (_, n) -> words(n) == text || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: all.firstOrNull { text in words(it.second) }
    }

    fun has(text: String): Boolean = node(text) != null

    /**
     * Clicks the first node showing [text] once it shows: through its (or its nearest parent's)
     * click action, or, where the screen takes raw taps, by a touch at its centre.
     */
    fun click(text: String) {
        waitFor("\"$text\"") { has(text) }
        val (root, found) = node(text)!!
        var n: SemanticsNode? = found
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action
        if (action != null) action() else tap(root, found)
        idle()
    }

    /** Runs the click action of the node (or its nearest clickable parent) that [pick] finds. */
    fun clickNode(what: String, pick: (SemanticsNode) -> Boolean) {
        waitFor(what) { nodes().any { pick(it.second) } }
        var n: SemanticsNode? = nodes().first { pick(it.second) }.second
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    fun tap(root: ViewRootForTest, n: SemanticsNode) {
        val at = n.boundsInRoot.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val t = SystemClock.uptimeMillis()
            root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, it, at.x, at.y, 0))
            idle()
        }
    }

    /** A finger on [root] moving from [from] to [to] in ten steps, idling after each. */
    fun drag(root: ViewRootForTest, from: Offset, to: Offset) {
        val down = SystemClock.uptimeMillis()
        (0..10).forEach { k ->
            val action = when (k) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val at = from + (to - from) * (k / 10f)
            root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            idle()
        }
    }

    /** A finger on the node showing [text]: the returned function sends it an action (down, up) in one gesture. */
    fun hold(text: String): (Int) -> Boolean {
        val (root, n) = node(text)!!
        val at = n.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        return { action -> root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)) }
    }

    /** Types [value] into the text field that shows [hint] (its placeholder or its text). */
    fun type(hint: String, value: String) {
        waitFor("the field \"$hint\"") { has(hint) }
        var n: SemanticsNode? = node(hint)!!.second
        while (n != null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
        checkNotNull(n?.config?.getOrNull(SemanticsActions.SetText)?.action) { "no field at \"$hint\"" }(AnnotatedString(value))
        idle()
    }

    /** Runs the main looper, its clock moving on, until [done] holds; fails after some 15 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(600) {
            idle()
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("waited in vain for $what; the app shows $route")
    }

    /**
     * Runs the main looper 50 ms on; then every compose root measures and lays out what changed, as
     * a device's draw pass does (no frame is drawn here, so a new page's nodes would stay unplaced).
     */
    fun idle() {
        // a crash on another thread reaches the crash reporter, which ends the process (the whole
        // test run here); it is printed instead, and the job's own checks tell what it broke
        if (Thread.getDefaultUncaughtExceptionHandler() !== printCrash) Thread.setDefaultUncaughtExceptionHandler(printCrash)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val g = WindowManagerGlobal.getInstance()
        g.viewRootNames.map { g.getRootView(it) }.flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
        ShadowLooper.idleMainLooper()
    }

    companion object {
        const val PHONE = "13800000001"
        const val PASSWORD = "abc12345"

        /** Points the app at the stand-in before XkApp starts (ConstantUtil reads the setting once). */
        @JvmStatic
        @BeforeClass
        fun backendFirst() {
            TestBackend.standIn
        }

        /** Sends the probe's outside host to the stand-in; every other address goes as before. */
        private val probeProxy = object : ProxySelector() {
            var before: ProxySelector? = null
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "www.baidu.com") listOf(Proxy(Proxy.Type.HTTP, URI(TestBackend.standIn.url).let { InetSocketAddress(it.host, it.port) }))
                else before?.select(uri) ?: listOf(Proxy.NO_PROXY)
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
                before?.connectFailed(uri, sa, ioe)
            }
        }

        private val printCrash = Thread.UncaughtExceptionHandler { t, e -> System.err.println("uncaught on ${t.name}: ${e.stackTraceToString()}") }

        fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
