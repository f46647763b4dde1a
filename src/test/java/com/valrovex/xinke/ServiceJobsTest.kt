package com.valrovex.xinke

import android.Manifest
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.familyhelper.chat.ChatHelperImpl
import com.valrovex.familyhelper.recorder.AudioRecorder
import com.valrovex.lonbonwebsocket.WebSocketClient
import com.valrovex.mymodule.viewModel.PaymentWayChooseViewModel
import com.valrovex.nbsa.wxapi.WXEntryActivity
import com.valrovex.nbsa.wxapi.WXPayEntryActivity
import com.valrovex.richview.CustomPieChart
import com.valrovex.richview.RichTextView
import com.valrovex.richview.TypewriterTextView
import com.valrovex.websockmodule.websocket.util.WsManager
import com.valrovex.xinke.ui.MainActivity
import com.valrovex.xinke.viewModel.AiViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord

/** The app's services (jobs X6, X7, X9, X10, X13), each from the app's start after login. */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest : AppDriver() {

    private fun aiSent(action: String) = backend.records("aiChat").filter { (it.get("action") ?: it.get("type"))?.asString == action }

    /** Logs in, waits for the app's socket to register, and gives the elder's id. */
    private fun loggedInWithSocket(): String {
        // WsManager, an object, joins the event bus once a process; here the process outlives the bus (AppDriver.endApp)
        if (!EventBus.getDefault().isRegistered(WsManager)) EventBus.getDefault().register(WsManager)
        start(); agreePrivacy(); login()
        waitFor("the app's socket to register") { backend.requests.any { it.method == "WS" && it.params.get("action")?.asString == "register" } }
        return backend.records("elder").single().get("careObjectId").asString
    }

    /** Logs in and opens the assistant (the main menu's AI entry, once the microphone is allowed). */
    private fun openAssistant(): AiViewModel {
        start(); agreePrivacy(); login()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open("ai/ai_path")
        waitFor("the assistant's socket to open") { aiSent("init").isNotEmpty() }
        val entry = activity.navHostController!!.getBackStackEntry("ai")
        return ViewModelProvider(entry, HiltViewModelFactory(activity, entry))[AiViewModel::class.java]
    }

    @Test
    fun x6AssistantAnswersTextAndVoice() {
        val model = openAssistant()
        model.sendText("今天几号")
        waitFor("the reply") { model.chartList.last().text == "收到：今天几号" }
        assertEquals("今天几号", aiSent("human_message").single().get("text").asString)

        // Voice: the microphone hears a tone (10 ms a read) while the user holds the talk button.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(10)
                for (i in offset until offset + size) data[i] = if (i % 2 == 0) 0 else 0x20
                return size
            }
        })
        waitFor("the talk button") { has("按住说话") }
        val touch = hold("按住说话")
        touch(MotionEvent.ACTION_DOWN)
        waitFor("recording") { aiSent("asr_start").isNotEmpty() }
        Thread.sleep(500)
        touch(MotionEvent.ACTION_UP)
        waitFor("the spoken words and their reply") { model.chartList.last().text.startsWith("收到：语音") }
        val heard = aiSent("human_message").last().get("text").asString
        assert(heard.removePrefix("语音").removeSuffix("字节").toInt() > 0) { heard }
        assertEquals(1, aiSent("asr_stop").size)
    }

    /** A tap released before the start reaches the assistant (its socket busy until then) still stops the recording. */
    @Test
    fun x6ReleaseBeforeTheStartIsSentStopsTheRecording() {
        openAssistant()
        fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)!!
        val socket = field(field(ChatHelperImpl, "webSocket"), "webSocket") as WebSocketClient
        waitFor("the talk button") { has("按住说话") }
        val touch = hold("按住说话")
        runBlocking { socket.mAsyncMutex.lock() }
        try {
            touch(MotionEvent.ACTION_DOWN)
            waitFor("recording") { AudioRecorder.stateFlow.value }
            touch(MotionEvent.ACTION_UP)
            idle()
        } finally {
            socket.mAsyncMutex.unlock()
        }
        waitFor("the stop") { aiSent("asr_stop").isNotEmpty() && !AudioRecorder.stateFlow.value && has("按住说话") }
        assertEquals(1, aiSent("asr_start").size)
    }

    /**
     * A reply with code blocks and a diagram, streamed (each block's fences as no text lines, the
     * words after a block in the next chunk, the diagram drawn) and then whole (no crash on the
     * diagram after a block, the words after the last block kept).
     */
    @Test
    fun x6ReplyShowsItsCodeBlocks() {
        openAssistant()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun replies() = views(activity.window.decorView).filterIsInstance<RichTextView>().filter { it.isAttachedToWindow }
        fun lines(r: RichTextView) = views(r).filterIsInstance<TypewriterTextView>().map { it.text.toString().trim() }
        fun chunk(text: String) = backend.aiPush("action" to "ai_chat", "ssrc" to 1, "text" to text, "eof" to false)
        chunk("收到：\n```kotlin\nval x = 1\n```\n")
        waitFor("the block") { replies().any { lines(it) == listOf("收到：", "val x = 1") } }
        val streamed = replies().single { lines(it) == listOf("收到：", "val x = 1") }
        chunk("完\n```kotlin\nval y = 2\n```\n")
        waitFor("the words and the block after it") { lines(streamed) == listOf("收到：", "val x = 1", "完", "val y = 2") }
        chunk("```mermaid\ngraph TD\nA-->B\n```\n尾\n")
        waitFor("the diagram") { views(streamed).any { it is WebView } }
        backend.aiPush("action" to "flow_end", "ssrc" to 1, "eof" to true)
        waitFor("the whole reply") { replies().any { it !== streamed && lines(it).let { l -> l.size == 3 && l.first() == "收到：" && l.last() == "尾" } } }
    }

    @Test
    fun x7AssistantToolOpensItsScreen() {
        openAssistant()
        backend.aiPush("action" to "user_tool", "seq" to 7, "name" to "call_elder", "args" to mapOf("target" to "call_elder"))
        waitFor("the quick-jump chooser") { route == "main/QuickJumpChooseFragment?funName={funName}" }
        waitFor("the tool's answer") { backend.records("aiChat").any { it.get("reply")?.asString == "user_tool" } }
        val answer = backend.records("aiChat").single { it.get("reply")?.asString == "user_tool" }
        assertEquals(listOf(404, 7), listOf(answer.get("code").asInt, answer.get("seq").asInt))
        click("呼叫长者")
        waitFor("the call page for the chosen elder") { route!!.startsWith("GuardModule/call_elder") }
    }

    @Test
    fun x6AnswersPieChartTellsWhenDrawnAfterAGc() {
        var drawn = false
        val chart = CustomPieChart(ApplicationProvider.getApplicationContext())
        chart.setOnRenderCompleteListener { drawn = true }
        System.gc()
        chart.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        assertTrue(drawn)
    }

    /**
     * The app's socket pushes one message of each dialog type that DispatchMessageUtil routes (each
     * joins MainActivity's queue of in-app alerts, unconfirmed until the user acts), an alarm (Room)
     * and a type that it does not know (confirmed on receipt, nothing else); the user then answers
     * the "no vital movement" alert.
     */
    @Test
    fun x9PushedEventsLandWhereTheCodeSays() {
        val elder = loggedInWithSocket()
        val dialogs = listOf("9", "10", "12", "13", "14", "18", "19", "20", "23", "28", "38", "45", "58", "66", "69", "103", "104", "107")
        dialogs.forEach { type ->
            backend.push(type, JsonObject().apply {
                addProperty("recordId", "r$type"); addProperty("msgType", type); addProperty("careObjectId", elder); addProperty("careObjectName", "王奶奶")
                addProperty("title", "提醒$type"); addProperty("startTime", System.currentTimeMillis())
            })
        }
        val queue = activity.viewModel.list
        waitFor("every alert") { queue.size == dialogs.size }
        assertEquals(dialogs.toSet(), queue.map { it.mesType.toString() }.toSet())
        backend.push("2", JsonObject().apply { addProperty("alarmId", "a1"); addProperty("careObjectId", elder); addProperty("alarmType", 1) })
        backend.push("999", JsonObject().apply { addProperty("recordId", "u1"); addProperty("careObjectId", elder) })
        waitFor("the unknown type's receipt") { backend.records("wsConfirm").any { it.get("msgType")?.asString == "999" } }
        waitFor("the alarm in Room") { runBlocking { activity.database.alarmDao.findLatestOne().firstOrNull() } != null }
        assertEquals(dialogs.size, queue.size)
        assertEquals(setOf("999"), backend.records("wsConfirm").map { it.get("msgType").asString }.toSet())

        while (activity.viewModel.showNotification.value !is MsgNotMovementInHouse) activity.viewModel.showNextNotification(activity.viewModel.showNotification.value)
        click("跳转查看")
        waitFor("the confirm") { backend.received("api/v1.0/alarm/close/not-vital-movement").isNotEmpty() }
        assertEquals("r14", backend.received("api/v1.0/alarm/close/not-vital-movement").single().get("recordId").asString)
        waitFor("its receipt") { backend.records("wsConfirm").any { it.get("msgType")?.asString == "14" } }
    }

    /** A pushed service-due notice's 详情 opens the renewal (its subscription check), and the alert behind it stays queued. */
    @Test
    fun x9ServiceDueDetailsOpenTheRenewal() {
        val elder = loggedInWithSocket()
        val queue = activity.viewModel.list
        listOf("9", "58").forEachIndexed { i, type -> // the newest shows first
            backend.push(type, JsonObject().apply { addProperty("recordId", "r$type"); addProperty("msgType", type); addProperty("careObjectId", elder); addProperty("title", "提醒$type") })
            waitFor("alert $type") { queue.size == i + 1 }
        }
        click("详情")
        waitFor("the subscription check") { backend.received("api/v2.0/guardian/subscription/check").isNotEmpty() }
        assertEquals(listOf("9"), queue.map { it.mesType.toString() })
    }

    /** A pushed system notice (45) shows its text below its banner; its 我知道了 confirms it and closes it. */
    @Test
    fun x9SystemNoticeShowsItsTextAndIsConfirmed() {
        val elder = loggedInWithSocket()
        backend.push("45", JsonObject().apply {
            addProperty("recordId", "r45"); addProperty("msgType", 45); addProperty("careObjectId", elder)
            addProperty("title", "系统通知"); addProperty("content", "今晚十点系统维护")
        })
        waitFor("the notice's text below its banner") { node("今晚十点系统维护")!!.second.boundsInRoot.top >= node("通知")!!.second.boundsInRoot.bottom }
        click("我知道了")
        waitFor("its receipt") { backend.records("wsConfirm").any { it.get("msgType")?.asString == "45" } }
        assertEquals("r45", backend.records("wsConfirm").single().get("recordId").asString)
        waitFor("the notice closed") { !has("今晚十点系统维护") }
    }

    /** The app, opened again after a login, registers the account as the push alias and its elders as tags; an alarm push opens the alarms. */
    @Test
    fun x10PushRegistrationAndAnAlarmPush() {
        start(); agreePrivacy(); login()
        fun jpush(name: String) = JPushInterface::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
        val account = backend.records("account").single().get("accountId").asString
        val elder = backend.records("elder").single().get("careObjectId").asString
        waitFor("the elder in Room") { runBlocking { activity.database.elderDao.findEldersListFlow().firstOrNull() }?.size == 1 }
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the main menu again") { route == "main/main_path" }
        waitFor("the alias and tags") { jpush("alias") == account && jpush("tags") == setOf(elder) }
        EventBus.getDefault().post(JpushAlarmBean(alarmId = "a1", careObjectId = elder))
        waitFor("the alarm page") { route == "main/main_path" && runBlocking { activity.xkSharePreferencesUtil.mainMenuPage.firstOrNull() } == 1 }
    }

    /**
     * WeChat's callbacks: its login code logs in the account bound to it; a mini-program's return
     * closes its page; the pay result for a rescue bill's WeChat order opens the success page.
     */
    @Test
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"]) // its classes carry no stack maps; instrumenting adds them
    fun x13WechatCallbacks() {
        start(); agreePrivacy()
        backend.account(PHONE, md5(PASSWORD), "thirdCode" to "wx-code-1")
        val elder = backend.add("elder", "careObjectId", "name" to "王奶奶", "isAdmin" to true).get("careObjectId").asString
        waitFor("the login screen") { route == "LoginModule/login_path" }
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        click("登录"); click("同意"); click("微信登录")
        fun entry(resp: BaseResp) = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().apply { onResp(resp) }
        assertTrue(entry(SendAuth.Resp().apply { errCode = 0; code = "wx-code-1" }).isFinishing)
        waitFor("the main menu") { route == "main/main_path" }
        assertEquals("wx-code-1", backend.received("api/v1.0/account/syncApp/third/login").single().get("code").asString)
        assertTrue(entry(WXLaunchMiniProgram.Resp().apply { extMsg = "back" }).isFinishing)

        backend.add("bill", "recordId", "careObjectId" to elder, "serveName" to "120上门服务", "realAmount" to "50.00", "workOrderId" to "w1", "orderDetailId" to "d1", "alarmTime" to 1700000000)
        open("main/rescue_record?careObjectId=$elder")
        click("全选"); click("立即支付")
        waitFor("the payment way page") { route!!.startsWith("MyModule/payment_way_choose") }
        val page = activity.navHostController!!.currentBackStackEntry!!
        val model = ViewModelProvider(page, HiltViewModelFactory(activity, page))[PaymentWayChooseViewModel::class.java]
        click("立即支付")
        waitFor("the WeChat order handed to WeChat") { model.paySuccessOrderInfoBeforeCallBack != null }
        val prepay = "prepay-" + backend.records("payOrder").single().get("orderId").asString
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0; prepayId = prepay })
        waitFor("the success page") { route!!.startsWith("MyModule/pay_success") }
    }
}
