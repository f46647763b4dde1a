package com.valrovex.mymodule

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.amap.api.maps.MapView
import com.valrovex.basemodule.navroute.MyModuleRoute
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.xinke.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The My tab, part 3 (jobs Y22-Y35): settings, feedback, help centre, device logs and firmware. */
@RunWith(RobolectricTestRunner::class)
class MySettingJobsTest : AppDriver() {
    private fun loggedIn() {
        start()
        agreePrivacy()
        login()
    }


    private fun sent(method: String, path: String) = backend.requests.filter { it.method == method && it.path.endsWith(path) }

    private fun settings() {
        click("我的")
        waitFor("the My tab") { has("常用功能") }
        clickNode("the settings icon") { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("设置") == true }
        waitFor("the settings") { route == MyModuleRoute.setting_home_path }
    }


    /** Types into the [index]th text field on screen (password fields show no text to find them by). */
    private fun typeInto(index: Int, value: String) {
        waitFor("text field $index") { nodes().count { it.second.config.getOrNull(SemanticsActions.SetText) != null } > index }
        nodes().filter { it.second.config.getOrNull(SemanticsActions.SetText) != null }[index].second
            .config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }

    private fun mapView(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    @Test
    fun y22LogoutFromTheSettingsReturnsToLogin() {
        loggedIn()
        settings()
        click("退出登录")
        click("确定")
        waitFor("the login screen") { route == "LoginModule/login_path" }
    }

    @Test
    fun y23FamilyHomeGpsIsReadMovedAndSaved() {
        loggedIn()
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        backend.records("account").first().apply { addProperty("latitude", "30.5"); addProperty("longitude", "114.3") }
        settings()
        click("家庭GPS定位设置")
        waitFor("the home position") { route == MyModuleRoute.setting_family_gps_setting_path && has("确认") && sent("GET", "account/home/gps").isNotEmpty() }
        click("搜地点")
        waitFor("the address search") { route!!.startsWith(MyModuleRoute.setting_family_gps_setting_address_search_path) && has("请输入地址") }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the home position again") { has("确认") }
        // The user drags the map until its pointer marks the home, then confirms.
        mapView(activity.window.decorView)!!.map.moveCamera(AMapMarkerUtils.getMapStatues(30.6, 114.4, 18f))
        click("确认")
        waitFor("the saved home position") { sent("POST", "account/home/gps").isNotEmpty() && route == MyModuleRoute.setting_home_path }
        assertEquals("30.6", backend.records("account").first().get("latitude").asString)
        assertEquals("114.4", backend.records("account").first().get("longitude").asString)
    }

    @Test
    fun y24FamilyWifiIsRead() {
        loggedIn()
        backend.records("account").first().addProperty("wifiName", "Home-5G")
        settings()
        click("家庭WiFi设置")
        waitFor("the Wi-Fi page") { route == MyModuleRoute.setting_family_wifi_setting_path && has("WiFi名称") }
        assertTrue(sent("GET", "account/wifi").isNotEmpty())
    }

    @Test
    fun y25PasswordIsChanged() {
        loggedIn()
        settings()
        click("修改密码")
        waitFor("the code page") { route == MyModuleRoute.setting_change_password_path }
        click("发送验证码")
        waitFor("the code") { backend.records("authCode").isNotEmpty() }
        type("请输入验证码", backend.records("authCode").last().get("authCode").asString)
        click("确定")
        waitFor("the new-password page") { route!!.startsWith(MyModuleRoute.setting_change_password_new_password_path) }
        typeInto(0, "Abc12345")
        typeInto(1, "Abc12345")
        click("确定修改")
        waitFor("the new password") { sent("PUT", "account/password/update").isNotEmpty() }
        waitFor("the login screen") { route == "LoginModule/login_path" }
    }

    @Test
    fun y26AccountIsUnregistered() {
        loggedIn()
        open(MyModuleRoute.setting_unregister_account_important_reminder_path)
        click("提交")
        click("确定")
        waitFor("the account to be unregistered") { sent("PUT", "account/logout").isNotEmpty() }
        assertTrue(backend.records("account").isEmpty())
    }

    @Test
    fun y27WechatIsUnbound() {
        loggedIn()
        backend.records("account").first().addProperty("thirdCode", "wx-1")
        open(MyModuleRoute.setting_third_account_unbind_path)
        click("解绑")
        click("确定")
        waitFor("the unbinding") { sent("POST", "account/syncApp/third/unbind").isNotEmpty() }
        assertEquals("", backend.records("account").first().get("thirdCode").asString)
    }

    @Test
    fun y28PrivacyPolicyOpens() {
        loggedIn()
        settings()
        click("隐私政策")
        waitFor("the privacy policy") { route!!.startsWith(MyModuleRoute.setting_privacy_policy_path) }
    }

    @Test
    fun y29FeedbackIsSubmittedAndListed() {
        loggedIn()
        online()
        open(MyModuleRoute.suggestions_submit_path)
        type("请输入5-50字建议", "门锁经常离线，请帮忙检查一下")
        click("提交")
        waitFor("the feedback") { sent("POST", "opinionFeedback").isNotEmpty() }
        open(MyModuleRoute.suggestions_my_submit_path)
        waitFor("my feedback") { has("门锁经常离线，请帮忙检查一下") }
    }

    @Test
    fun y30HelpCentreOpensTheGuideAndUploadsTheAppLog() {
        loggedIn()
        click("我的")
        click("帮助中心")
        waitFor("the help centre") { route == MyModuleRoute.help_center_home_path }
        click("上传App日志")
        waitFor("the app log upload") { sent("POST", "log/file").isNotEmpty() }
        click("使用须知")
        waitFor("the user guide") { route == MyModuleRoute.help_center_use_introduction_path }
    }

    @Test
    fun y31FindDevicesListsTheElders() {
        loggedIn()
        open(MyModuleRoute.help_center_find_devices_path)
        waitFor("the device search") { has("查找设备") && sent("GET", "track/find/device").isNotEmpty() }
    }

    @Test
    fun y32NotificationHistoryIsListed() {
        loggedIn()
        backend.add("notification", "recordId", "msgTitle" to "系统维护通知", "msgContent" to "{\"msgType\":45,\"content\":\"今晚维护\"}", "recordTime" to 1700000000000)
        open(MyModuleRoute.help_center_notification_record_path)
        waitFor("the notification") { has("系统维护通知") }
    }

    @Test
    fun y33SoftwareVersionIsChecked() {
        loggedIn()
        open(MyModuleRoute.help_center_software_version_path)
        val before = sent("GET", "api/v1.0/version").size
        click("检测版本更新")
        waitFor("the version check") { sent("GET", "api/v1.0/version").size > before }
    }
}
