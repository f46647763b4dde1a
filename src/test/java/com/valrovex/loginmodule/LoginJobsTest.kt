package com.valrovex.loginmodule

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valrovex.basemodule.util.OneShotEventBus
import com.valrovex.basemodule.util.debounceIntervalTime
import com.valrovex.xinke.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Login jobs L1-L6 (jobs.md), each from the login screen that the app's start opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginJobsTest : AppDriver() {
    private val login = "LoginModule/login_path"

    private fun toasted(text: String) = waitFor("the toast \"$text\"") {
        shadowOf(activity.application).shownToasts.any { (it.view as? TextView)?.text?.toString() == text }
    }

    /** The login screen, with the user agreement agreed on the page that logging in first opens. */
    private fun agreed() {
        start(); agreePrivacy()
        waitFor("the login screen") { route == login }
        click("登录")
        // the agreement page alone (the login screen leaves with a fade), then its 同意 button
        waitFor("the agreement") { route == "LoginModule/login_user_protocol_path" && nodes().count { "《用户协议》" in words(it.second) } == 1 && nodes().any { words(it.second) == "同意" } }
        click("同意")
        waitFor("the login screen, agreed") { route == login && has("已勾选") }
    }

    /** Types into the screen's [i]th text field (the code boxes show no hint; a filled field shows none). */
    private fun typeField(i: Int, text: String) {
        waitFor("a text field") { nodes().count { it.second.config.getOrNull(SemanticsActions.SetText) != null } > i }
        nodes().filter { it.second.config.getOrNull(SemanticsActions.SetText) != null }[i].second.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    /** Clicks [text] again once the button's debounce has passed. */
    private fun clickAgain(text: String) {
        Thread.sleep(debounceIntervalTime)
        click(text)
    }

    /** Asks for an SMS code for [phone] on the code screen and enters the one the stand-in sent. */
    private fun smsCode(phone: String) {
        type("请输入手机号", phone)
        click("获取验证码")
        waitFor("the code screen") { route?.startsWith("LoginModule/register_input_code_path") == true }
        typeField(0, backend.records("authCode").last { it.get("phoneNum").asString == phone }.get("authCode").asString)
        click("下一步")
    }

    @Test
    fun l1PasswordLoginKeepsTheAccount() {
        agreed()
        backend.account(PHONE, md5(PASSWORD))
        type("请输入账号", PHONE)
        type("请输入密码", PASSWORD)
        click("登录")
        // the account follows no elder: the no-elder page (after the main menu, when that shows first)
        waitFor("the no-elder page") { route == "main/no_care_path" }
        assertEquals(PHONE, backend.received("api/v1.0/account/app/login").single().get("username").asString)
        assertTrue(backend.received("api/v1.0/account/jpush/registration-clear").isNotEmpty())
        // the saved-account list of the login screen offers the account
        open(login)
        waitFor("the saved-account button") { nodes().any { words(it.second) == "账号" } }
        nodes().first { words(it.second) == "账号" }.second.parent!!.config[SemanticsActions.OnClick].action!!()
        waitFor("the saved account") { nodes().any { words(it.second) == PHONE } }
    }

    @Test
    fun l2SmsCodeLogin() {
        agreed()
        backend.account("13800000002", md5("x"))
        click("手机登录")
        // an empty phone number stays on the screen
        click("获取验证码")
        toasted("请输入手机号")
        Thread.sleep(debounceIntervalTime)
        smsCode("13800000002")
        waitFor("the main menu") { route == "main/main_path" || route == "main/no_care_path" }
        assertEquals("13800000002", backend.received("api/v1.0/account/syncApp/captcha/login").single().get("phoneNum").asString)
    }

    @Test
    fun l3RegisterWithCodeThenPassword() {
        agreed()
        click("注册")
        smsCode("13800000003")
        waitFor("the password screen") { route?.startsWith("LoginModule/set_password_path") == true }
        type("请输入密码", "Abc12345")
        type("请再次输入密码", "Abc12346")
        click("完成")
        toasted("密码不一致")
        typeField(1, "Abc12345")
        clickAgain("完成")
        waitFor("the main menu") { route == "main/main_path" || route == "main/no_care_path" }
        assertTrue(backend.records("account").any { it.get("username").asString == "13800000003" })
    }

    @Test
    fun l4ResetPasswordThenLogIn() {
        agreed()
        backend.account("13800000004", md5("Old12345"))
        click("忘记密码？")
        smsCode("13800000004")
        waitFor("the password screen") { route?.startsWith("LoginModule/set_password_path") == true }
        type("请输入密码", "New12345")
        type("请再次输入密码", "New12345")
        click("完成")
        waitFor("the login screen") { route == login }
        click("登录")
        click("同意")
        waitFor("the login screen, agreed") { route == login && has("已勾选") }
        typeField(0, "13800000004")
        typeField(1, "Old12345")
        click("登录")
        toasted("账号或密码错误")
        typeField(1, "New12345")
        clickAgain("登录")
        waitFor("the main menu") { route == "main/main_path" || route == "main/no_care_path" }
    }

    @Test
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"]) // its classes carry no stack maps; instrumenting adds them
    fun l5WechatLoginBindsAPhone() {
        agreed()
        click("微信登录")
        toasted("未安装微信app")
        // with WeChat present the SDK is asked for an auth; its WXEntryActivity hands the code on
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        click("微信登录")
        OneShotEventBus.eventCallBack("weixin_login", "wx-code-5")
        waitFor("the phone binding") { route?.startsWith("LoginModule/login_bind_phone_path") == true }
        backend.account("13800000005", md5("x"))
        type("请输入您的手机号", "13800000005")
        click("获取验证码")
        waitFor("the SMS code") { backend.records("authCode").isNotEmpty() }
        type("请输入验证码", backend.records("authCode").last().get("authCode").asString)
        click("确定")
        waitFor("the main menu") { route == "main/main_path" || route == "main/no_care_path" }
        assertEquals("wx-code-5", backend.received("api/v1.0/account/syncApp/third/bind").single().get("ticket").asString)
    }

    @Test
    fun l6AgreementPages() {
        start(); agreePrivacy()
        waitFor("the login screen") { route == login }
        click("未勾选")
        waitFor("the agreement") { route == "LoginModule/login_user_protocol_path" && nodes().count { "《用户协议》" in words(it.second) } == 1 }
        tapText("《用户协议》")
        waitFor("the agreement page") { route?.startsWith("LoginModule/web_view_route") == true }
        assertTrue(shadowOf(webView()).lastLoadedUrl.contains("app/userAgreement.html"))
    }

    /** Taps the middle of [link] inside a text that takes taps by offset (ClickableText). */
    private fun tapText(link: String) {
        waitFor("\"$link\"") { has(link) }
        val (root, n) = node(link)!!
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        n.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val box = layouts[0].getBoundingBox(layouts[0].layoutInput.text.text.indexOf(link) + link.length / 2)
        val t = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            root.view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, it, n.boundsInRoot.left + box.center.x, n.boundsInRoot.top + box.center.y, 0))
            idle()
        }
    }

    private fun webView(): android.webkit.WebView {
        fun find(v: android.view.View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }
}
