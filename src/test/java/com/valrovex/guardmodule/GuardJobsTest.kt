package com.valrovex.guardmodule

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valrovex.basemodule.util.debounceIntervalTime
import com.valrovex.xinke.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Guard jobs G1-G7 (jobs.md), each from the app's start after login, on the guard tab. */
@RunWith(RobolectricTestRunner::class)
class GuardJobsTest : AppDriver() {
    private val msisdn = "14400000001"

    /** Logs in with one elder who wears a watch that is called by its number; the guard tab shows. */
    private fun guardTab(seed: () -> Unit = {}) {
        start()
        seed()
        backend.add("device", "deviceId", "deviceDesc" to "手表", "deviceCategory" to 1, "deviceIterationNumber" to 1,
            "msisdn" to msisdn, "isAdmin" to "1", "isShow" to "1", "sign" to "S1", "iotDeviceId" to "I1")
        agreePrivacy()
        login()
        waitFor("the guard tab") { has("联系长者") }
    }

    private fun toasted(text: String) = waitFor("the toast \"$text\"") {
        shadowOf(activity.application).shownToasts.any { (it.view as? TextView)?.text?.toString() == text }
    }

    /** Clicks the first clickable node at or after the one showing [text] (an icon beside it). */
    private fun clickAfter(text: String, skip: Int = 0) {
        waitFor("\"$text\"") { has(text) }
        val all = nodes().map { it.second }
        val at = all.indexOfFirst { text in words(it) }
        all.drop(at).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }[skip].config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Taps [text] as a finger does (the save button's modifier carries an empty click of its own). */
    private fun press(text: String) {
        waitFor("\"$text\"") { has(text) }
        node(text)!!.let { (root, n) -> tap(root, n) }
    }

    private fun clickAgain(text: String) {
        Thread.sleep(debounceIntervalTime)
        click(text)
    }

    private fun whiteList(seed: () -> Unit = {}) {
        guardTab(seed)
        click("联系长者")
        click("进入")
        waitFor("the whitelist") { has("新增/删除设备白名单") }
    }

    /** The guard tab with a locator card shown first and the watch's heart-rate card on the watch's tab. */
    private fun locatorTabBesideTheWatch() {
        guardTab {
            backend.add("device", "deviceId", "deviceDesc" to "定位卡", "deviceCategory" to 4, "deviceIterationNumber" to 1, "isShow" to "1")
            backend.add("healthCard", "id", "deviceCategory" to "1", "cardType" to "0", "cardName" to "心率", "isShow" to 1)
            backend.add("healthData", "id", "deviceCategory" to "1", "cardType" to "0", "content" to "72", "recordTime" to 1700000000000)
        }
        waitFor("the locator card's tab, without the watch's card") { has("定位卡") && !has("心率") }
    }

    @Test
    fun g1GuardTabShowsTheElderAndHealthCards() {
        guardTab {
            backend.add("healthCard", "id", "cardType" to "0", "cardName" to "心率", "isShow" to 1)
            backend.add("healthData", "id", "cardType" to "0", "content" to "72", "recordTime" to 1700000000000)
        }
        waitFor("the watch tab and its heart-rate card") { has("王奶奶") && has("手表") && has("心率") && has("72") }
        assertTrue(backend.received("api/v1.0/health/card/config").isNotEmpty())
    }

    @Test
    fun g1SecondWearableTabShowsItsOwnCards() {
        locatorTabBesideTheWatch()
        click("手表")
        waitFor("the watch's heart-rate card") { has("心率") && has("72") }
        assertEquals("1", backend.received("api/v1.0/health/card/config").last().get("deviceCategory").asString)
    }

    @Test
    fun g1SwipingToTheWatchPageShowsItsCards() {
        locatorTabBesideTheWatch()
        // a finger drags the device pager (the last horizontal scroller, after the menu's pager and the tab row) to the left
        val (root, pager) = nodes().last { it.second.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }
        val b = pager.boundsInRoot
        drag(root, Offset(b.right - 10, b.center.y), Offset(b.right - 10 - b.width * 0.8f, b.center.y))
        waitFor("the watch's tab chosen and its heart-rate card") { has("手表 选中") && has("心率") && has("72") }
    }

    @Test
    fun g1BloodCardsAfterATypeTwentyOneCardLeaveTheOtherCards() {
        guardTab {
            backend.add("healthCard", "id", "cardType" to "0", "cardName" to "心率", "isShow" to 1)
            backend.add("healthCard", "id", "cardType" to "21", "cardName" to "血细胞比容", "isShow" to 1)
            backend.add("healthCard", "id", "cardType" to "20", "cardName" to "血红蛋白", "isShow" to 1)
            backend.add("healthData", "id", "cardType" to "0", "content" to "72", "recordTime" to 1700000000000)
            backend.add("healthData", "id", "cardType" to "21", "content" to "40", "unit" to "%", "recordTime" to 1700000000000)
            backend.add("healthData", "id", "cardType" to "20", "content" to "130", "unit" to "g/L", "recordTime" to 1700000000000)
        }
        waitFor("the heart-rate card") { has("心率") && has("72") }
    }

    @Test
    fun g2CallTheElderDeviceAfterTheWhitelistCheck() {
        guardTab { backend.add("bandCheck", "id", "imei" to "S1", "isNoCardDevice" to false) }
        click("联系长者")
        waitFor("the call page") { has("呼叫长者") && has("手表") }
        clickAfter("手表")
        toasted("您不在该设备白名单内！")
        backend.add("whitelist", "recordId", "msisdn" to msisdn, "phone" to PHONE, "whiteListType" to "3")
        clickAfter("手表")
        waitFor("the call command") { backend.received("api/v1.0/dataStatistics/sendCallCommand").isNotEmpty() }
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$msisdn", dial.data.toString())
    }

    @Test
    fun g3WhitelistListAddDelete() {
        whiteList { backend.add("whitelist", "recordId", "msisdn" to msisdn, "name" to "李四", "phone" to "13700000001", "status" to "3", "accountType" to 1) }
        waitFor("the listed number") { has("13700000001") }
        click("编辑")
        clickAfter("13700000001")
        click("删除")
        waitFor("the number gone") { !has("13700000001") }
        assertTrue(backend.records("whitelist").isEmpty())
        clickAfter("其他人")
        waitFor("the add page") { has("添加其他人") }
        click("保存")
        toasted("请输入姓名")
        type("请输入", "王五")
        type("请输入", "13500000005")
        clickAgain("保存")
        waitFor("the whitelist with the new number") { has("新增/删除设备白名单") && has("13500000005") }
        assertEquals(msisdn, backend.records("whitelist").single().get("msisdn").asString)
    }

    @Test
    fun g4AddARelativeGuardian() {
        whiteList { backend.add("contact", "relationId", "accountId" to "a9", "name" to "张三", "phone" to "13600000009") }
        clickAfter("守护人")
        waitFor("the guardians") { has("选择守护人") && has("13600000009") }
        click("确定")
        toasted("请先选择守护人")
        click("13600000009")
        clickAgain("确定")
        waitFor("the whitelist again") { has("新增/删除设备白名单") }
        val added = backend.received("api/v2.0/whitelist/phone").single()
        assertEquals("13600000009", added.get("phone").asString)
        assertEquals(msisdn, added.get("msisdn").asString)
    }

    @Test
    fun g5ChooseHealthCards() {
        guardTab {
            backend.add("healthCard", "id", "cardType" to "0", "cardName" to "心率", "isShow" to 1, "isEditable" to 1)
            backend.add("healthCard", "id", "cardType" to "2", "cardName" to "血压", "isShow" to 0, "isEditable" to 1)
        }
        click("编辑卡片")
        waitFor("the card editor") { has("未选卡片") && has("血压") }
        clickAfter("血压")
        click("确定修改")
        waitFor("the saved choice") { backend.received("api/v1.1/health/card/config").isNotEmpty() }
        assertEquals(listOf("0", "2"), backend.records("healthCard").filter { it.get("isShow").asString == "1" }.map { it.get("cardType").asString })
    }

    @Test
    fun g6FollowAnElderByShareCode() {
        guardTab()
        val code = """{"appType":"1","version":"1","data":{"careObjectId":"77","name":"李爷爷"}}"""
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", Base64.encodeToString(code.toByteArray(), Base64.NO_WRAP)))
        controller.pause().resume().windowFocusChanged(true)
        waitFor("the follow page") { has("关注长者") && has("李爷爷") }
        press("保存")
        waitFor("the relation check") { has("请输入本人和长者的关系") }
        type("如：女儿", "儿子")
        Thread.sleep(debounceIntervalTime)
        press("保存")
        val follow = { backend.requests.filter { it.method == "POST" && it.path == "api/v1.0/elder/contact" } }
        waitFor("the follow request") { follow().isNotEmpty() }
        assertEquals("77", follow().single().params.get("careObjectId").asString)
    }

    @Test
    fun g7HelpPages() {
        whiteList()
        click("查看短信验证流程")
        waitFor("the SMS check flow") { route == "GuardModule/message_check_flow" && has("短信验证流程") }
        open("GuardModule/follow_elder?name=&careObjectId=")
        click("如何获取长者二维码")
        waitFor("the QR help") { route?.startsWith("GuardModule/how_to_get_elder_qr") == true }
        // the top bar's back (the page's own 返回 button takes no action)
        nodes().last { words(it.second) == "返回" }.let { (root, n) -> tap(root, n) }
        waitFor("the follow page") { route?.startsWith("GuardModule/follow_elder") == true }
    }
}
