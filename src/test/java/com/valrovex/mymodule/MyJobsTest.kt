package com.valrovex.mymodule

import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.valrovex.basemodule.navroute.MyModuleRoute
import com.valrovex.xinke.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The My tab, part 1 (jobs Y1-Y9), each from the app's start after login. */
@RunWith(RobolectricTestRunner::class)
class MyJobsTest : AppDriver() {
    /** Logs in with an account that holds [fields] (login keeps the name it answers with). */
    private fun loggedIn(vararg fields: Pair<String, Any?>) {
        start()
        agreePrivacy()
        backend.account(PHONE, md5(PASSWORD), *fields)
        login()
    }

    private fun account() = backend.records("account").first()
    private fun elderId() = backend.records("elder").first().get("careObjectId").asString
    private fun sent(method: String, path: String) = backend.requests.filter { it.method == method && it.path.endsWith(path) }

    private fun myTab() {
        click("我的")
        waitFor("the My tab") { has("常用功能") }
    }


    @Test
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"]) // its classes carry no stack maps; instrumenting adds them
    fun y1MyTabShowsTheProfileAndSharesTheApp() {
        loggedIn("displayName" to "张三")
        myTab()
        waitFor("the profile header") { has("张三") }
        click("分享App")
        waitFor("the share sheet") { has("微信分享") }
        click("微信分享")
        waitFor("the sheet to close after sharing") { !has("微信分享") }
        assertEquals("main/main_path", route)
    }

    @Test
    fun y2PersonalInfoRefusesAnEmptyNameAndSavesTheEditedContact() {
        loggedIn("displayName" to "张三")
        account().apply {
            addProperty("regionId", "1"); addProperty("regionDesc", "北京市")
            addProperty("orgAddress", "长安街1号")
            add("emergencyContacts", JsonParser.parseString("""[{"contactsName":"李四","contactsPhone":"13700000000"}]"""))
        }
        myTab()
        click("张三")
        waitFor("the personal centre") { route == MyModuleRoute.personal_center && has("长安街1号") && has("李四") }
        type("张三", "")
        click("保存")
        assertTrue(sent("POST", "account/own-info").isEmpty())
        type("请输入", "张三丰")
        // The contact goes to basemodule's editor and comes back changed.
        click("李四")
        waitFor("the contact editor") { route!!.startsWith("BaseModule/ContactEditOrAddFragment") }
        type("13700000000", "13711112222")
        click("确定")
        waitFor("the changed contact") { route == MyModuleRoute.personal_center && has("13711112222") }
        click("保存")
        waitFor("the profile to be saved") { sent("POST", "account/own-info").isNotEmpty() }
        val saved = sent("POST", "account/own-info").last().params
        assertEquals("张三丰", saved.get("displayName").asString)
        assertTrue(saved.get("emergencyContacts").toString().contains("13711112222"))
    }

    @Test
    fun y2PersonalInfoPulledDownReloadsWithoutSaving() {
        loggedIn("displayName" to "张三")
        myTab()
        click("张三")
        waitFor("the personal centre") { route == MyModuleRoute.personal_center && has("张三") }
        val asked = sent("GET", "account/own-info").size
        type("张三", "张三丰")
        // a finger pulls the form down from its top
        val (root, form) = nodes().first { it.second.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        val b = form.boundsInRoot
        drag(root, Offset(b.center.x, b.top + 10), Offset(b.center.x, b.top + 1010))
        waitFor("the profile reloaded") { sent("GET", "account/own-info").size > asked }
        assertTrue(sent("POST", "account/own-info").isEmpty())
    }

    @Test
    fun y3AvatarShowsAndGoesBack() {
        loggedIn("displayName" to "张三")
        myTab()
        click("张三")
        waitFor("the personal centre") { route == MyModuleRoute.personal_center }
        clickNode("the avatar") { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("头像") == true && it.config.getOrNull(SemanticsProperties.Text) == null }
        waitFor("the avatar page") { route!!.startsWith(MyModuleRoute.avatar_show) && has("选择照片") }
        click("返回")
        waitFor("the personal centre again") { route == MyModuleRoute.personal_center }
    }

    @Test
    fun y4ElderIsListedEditedAndDeleted() {
        loggedIn()
        backend.records("elder").first().add("emergencyContacts", JsonParser.parseString("""[{"contactsName":"李四","contactsPhone":"13700000000"}]"""))
        myTab()
        click("长者信息")
        waitFor("the elder list") { route == MyModuleRoute.elder_info_list && has("王奶奶") }
        click("编辑")
        waitFor("the elder editor") { route == MyModuleRoute.elder_info_edit && has("王奶奶") }
        type("王奶奶", "李奶奶")
        click("完成")
        waitFor("the elder to be saved") { sent("PUT", "elder/family").isNotEmpty() }
        assertEquals("李奶奶", backend.records("elder").first().get("name").asString)
        click("编辑")
        waitFor("the elder editor") { route == MyModuleRoute.elder_info_edit }
        click("删除")
        click("确认")
        waitFor("the elder to be deleted") { backend.records("elder").isEmpty() }
    }

    @Test
    fun y4ElderEditRefusesAClearedEmergencyContact() {
        loggedIn()
        backend.records("elder").first().add("emergencyContacts", JsonParser.parseString("""[{"contactsName":"李四","contactsPhone":"13700000000"}]"""))
        myTab()
        click("长者信息")
        click("编辑")
        waitFor("the elder editor") { route == MyModuleRoute.elder_info_edit && has("李四") }
        click("清空")
        waitFor("the contact cleared") { !has("李四") }
        click("完成")
        waitFor("the refusal") { shadowOf(activity.application).shownToasts.any { (it.view as? TextView)?.text?.toString() == "至少添加一个紧急联系人" } }
        assertTrue(sent("PUT", "elder/family").isEmpty())
    }

    @Test
    fun y4ElderEditorShowsALongNameWholeAndPicksTheBirthday() {
        loggedIn()
        backend.records("elder").first().apply {
            addProperty("name", "司马欧阳长名奶奶")
            add("emergencyContacts", JsonParser.parseString("""[{"contactsName":"李四","contactsPhone":"13700000000"}]"""))
        }
        myTab()
        click("长者信息")
        click("编辑")
        waitFor("the elder editor with the whole name") { route == MyModuleRoute.elder_info_edit && has("司马欧阳长名奶奶") }
        click("出生日期")
        waitFor("the date picker") { has("选择日期") }
        click("确定")
        click("完成")
        waitFor("the elder to be saved") { sent("PUT", "elder/family").isNotEmpty() }
        val saved = backend.records("elder").first()
        assertEquals("司马欧阳长名奶奶", saved.get("name").asString)
        assertTrue(saved.get("birthday")?.asLong ?: 0 > 0)
    }

    @Test
    fun y4ElderEditorPicksTheGender() {
        loggedIn()
        backend.records("elder").first().add("emergencyContacts", JsonParser.parseString("""[{"contactsName":"李四","contactsPhone":"13700000000"}]"""))
        myTab()
        click("长者信息")
        click("编辑")
        waitFor("the elder editor") { route == MyModuleRoute.elder_info_edit && has("王奶奶") }
        click("性别")
        waitFor("the gender sheet") { has("请选择性别") }
        click("确定")
        click("完成")
        waitFor("the elder to be saved") { sent("PUT", "elder/family").isNotEmpty() }
        assertEquals("1", backend.records("elder").first().get("gender").asString)
    }

    @Test
    fun y5GuardiansOfAnElderAreListed() {
        loggedIn()
        backend.add("contact", "relationId", "careObjectId" to elderId(), "name" to "赵六", "relationDesc" to "女儿", "phoneNum" to "13600000000")
        myTab()
        click("长者信息")
        waitFor("the elder list") { has("王奶奶") }
        click("查看")
        waitFor("the guardian list") { route == "MyModule/hero_list/{careObjectId}" && has("赵六") }
        assertEquals(elderId(), sent("GET", "elder/contact/list").last().params.get("careObjectId").asString)
    }

    @Test
    fun y6PhoneNumberChangesWithItsCode() {
        loggedIn("displayName" to "张三")
        myTab()
        click("张三")
        click("更换")
        waitFor("the phone change page") { route == MyModuleRoute.phone_num_change }
        type("请输入手机号", "13811112222")
        click("获取验证码")
        waitFor("the code") { backend.records("authCode").any { it.get("phoneNum").asString == "13811112222" } }
        type("请输入验证码", backend.records("authCode").last().get("authCode").asString)
        // The button's own modifier holds an empty clickable; a finger's tap reaches the button's click.
        node("确定更换")!!.let { (root, n) -> tap(root, n) }
        waitFor("the warning") { has("是否确认更换") }
        click("确定")
        waitFor("the new number to be stored") { account().get("phoneNum").asString == "13811112222" }
    }

    @Test
    fun y7VipOrderStaysUnpaidWithoutAPaymentApp() {
        loggedIn()
        backend.add(
            "priceConfig", "id", "serviceType" to 1,
            "priceConfigs" to listOf(mapOf("guardianServicePriceConfigId" to "p1", "discountPrice" to "99", "giftGuardianServiceTime" to 30, "giftRescueServiceNumber" to 1))
        )
        open(MyModuleRoute.getGuardCenterRenewalPath(elderId()))
        click("立即开通")
        waitFor("the package page") { route == MyModuleRoute.GuardCenterPayFragment && has("开通￥99") }
        click("支付宝支付")
        clickNode("the agreement box") { n ->
            val row = n.parent?.children.orEmpty()
            n.config.getOrNull(SemanticsActions.OnClick) != null && row.getOrNull(row.indexOfFirst { it.id == n.id } + 1)?.let { "您已阅读并同意" in words(it) } == true
        }
        click("开通￥99")
        waitFor("the order") { sent("POST", "guardian/subscription/add").isNotEmpty() }
        assertEquals("2", sent("POST", "guardian/subscription/add").last().params.get("payWay").asString)
        assertEquals("0", backend.records("order").last().get("payStatus").asString)
        assertEquals(MyModuleRoute.GuardCenterPayFragment, route)
    }

    @Test
    fun y8PaymentRecordsAreListed() {
        loggedIn()
        backend.add("order", "orderId", "careObjectId" to elderId(), "careObjectName" to "王奶奶", "amount" to 99, "payName" to "张三")
        open(MyModuleRoute.getPaymentRecordPath(elderId()))
        waitFor("the payment record") { has("缴费记录") && has("续费用户：张三") }
        assertEquals(elderId(), sent("GET", "store/vip/careObject/order").last().params.get("careObjectId").asString)
    }

    @Test
    fun y9RescueBillsArePaidAndTheirDetailShown() {
        loggedIn()
        backend.add("bill", "recordId", "careObjectId" to elderId(), "serveName" to "120上门服务", "realAmount" to "50.00", "workOrderId" to "w1", "orderDetailId" to "d1", "alarmTime" to 1700000000)
        backend.add("workOrder", "id", "workOrderId" to "w1", "alarmDesc" to "一键呼救", "careObjectName" to "王奶奶")
        open("main/rescue_record?careObjectId=${elderId()}")
        waitFor("the unpaid bill") { has("120上门服务") }
        click("全选")
        click("立即支付")
        waitFor("the payment way page") { route!!.startsWith("MyModule/payment_way_choose") && has("选择支付方式") }
        val info = activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("info")!!
        assertTrue(info.contains("d1") && info.contains("50.00"))
        activity.navHostController!!.popBackStack()
        click("详情")
        waitFor("the rescue detail") { route!!.startsWith("main/rescue_record_detail") && has("一键呼救") }
        assertEquals("w1", sent("GET", "getWorkOrderById").last().params.get("workOrderId").asString)
    }

    @Test
    fun y9RescueBillIsPaidForTheElderSwitchedTo() {
        start()
        agreePrivacy()
        backend.add("elder", "careObjectId", "name" to "李爷爷", "phoneNum" to "13900000008", "isAdmin" to true)
        login()
        val ids = backend.records("elder").associate { it.get("name").asString to it.get("careObjectId").asString }
        backend.add("bill", "recordId", "careObjectId" to ids["李爷爷"], "serveName" to "李爷爷的上门服务", "realAmount" to "30.00", "orderDetailId" to "d2")
        backend.add("bill", "recordId", "careObjectId" to ids["王奶奶"], "serveName" to "王奶奶的上门服务", "realAmount" to "50.00", "orderDetailId" to "d1")
        open("main/rescue_record?careObjectId=${elderId()}")
        waitFor("the first elder's bill") { has("的上门服务") }
        val (shown, other) = if (has("王奶奶的上门服务")) "王奶奶" to "李爷爷" else "李爷爷" to "王奶奶"
        click(shown)
        click(other)
        click("确定")
        waitFor("the other elder's bill") { has("${other}的上门服务") }
        click("全选")
        click("立即支付")
        waitFor("the payment way page") { route!!.startsWith("MyModule/payment_way_choose") }
        val info = JsonParser.parseString(activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("info")).asJsonObject
        assertEquals(ids[other], info.get("careObjectId").asString)
    }
}
