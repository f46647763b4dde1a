/*
 * Builds route strings for the login module's screens and hands them to a NavHostController,
 * filling placeholders by plain text replacement. The three code-request entries share
 * gotoGetCodePath, which rejects blank arguments and pops back to the login route. Going to login
 * pops back to the privacy route and is skipped when login is already the current destination. A
 * blank phone number posts a toast event through EventBus instead of navigating.
 */
package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginConstance
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus

object LoginNavigationJumpManage {
    /**
     * 登录页
     */
    fun gotoLoginPath(nav: NavHostController) {
        // Null when the back stack is empty; the comparison below then fails and navigation goes
        // ahead.
        val currentRoute = nav.currentBackStackEntry?.destination?.route
        /**
         * 当前已在登录页时不再重复跳转
         */
        if (currentRoute == "LoginModule/login_path") {
            return
        }
        // popUpTo is not inclusive here, so "main/privacy_path" stays and only the entries above
        // it are removed before login is pushed.
        nav.navigate("LoginModule/login_path") {
            popUpTo("main/privacy_path")
        }
    }

    /**
     * 用户协议页
     */
    fun gotoUserProtocolPath(nav: NavHostController) {
        nav.navigate("LoginModule/login_user_protocol_path")
    }

    /**
     * 绑定手机号
     */
    fun gotoBindPhonePath(nav: NavHostController, ticket: String) {
        // The ticket is inserted verbatim, e.g. "abc" gives
        // "LoginModule/login_bind_phone_path?ticket=abc".
        nav.navigate("LoginModule/login_bind_phone_path?ticket={ticket}".replace("{ticket}", ticket))
    }

    /**
     * 获取验证码
     */
    fun gotoGetCodePath(nav: NavHostController, title: String, type: String) {
        // A blank title or type only logs and returns, so nothing is pushed.
        if (title.isBlank() || type.isBlank()) {
            LogUtil.d("gotoGetCodePath   title $title  type $type")
            return
        }
        // Type is replaced before title, e.g. title "注册" with type "T" gives
        // "LoginModule/register_code_path/注册/T".
        nav.navigate(
            "LoginModule/register_code_path/{title}/{type}".replace("{type}", type)
                .replace("{title}", title)
        ) {
            // Popping to login means switching between register, phone login and forget password
            // replaces the earlier code screen instead of stacking it.
            popUpTo("LoginModule/login_path")
        }
    }

    /**
     * 注册：获取验证码
     */
    fun gotoRegisterPath(nav: NavHostController) {
        // Each wrapper pairs a fixed title with one LoginConstance type and relies on
        // gotoGetCodePath's blank check.
        gotoGetCodePath(nav, "注册", LoginConstance.registerCodeType)
    }

    /**
     * 手机验证码登录：获取验证码
     */
    fun gotoPhoneLoginPath(nav: NavHostController) {
        gotoGetCodePath(nav, "手机登录", LoginConstance.loginCodeType)
    }

    /**
     * 忘记密码：获取验证码
     */
    fun gotoForgetPasswordPath(nav: NavHostController) {
        gotoGetCodePath(nav, "忘记密码", LoginConstance.forgetPasswordType)
    }

    /**
     *  输入验证码页面
     */
    fun gotoInputCodePath(nav: NavHostController, phoneNumber: String, type: String) {
        // A blank number posts an EventBusDealToast and leaves the back stack unchanged.
        if (phoneNumber.isBlank()) {
            EventBus.getDefault().post(EventBusDealToast("请输入手机号"))
        } else {
            // The phone number and type become two path segments joined by "/"; type is not
            // checked.
            nav.navigate("LoginModule/register_input_code_path" + "/" + phoneNumber + "/" + type)
        }
    }

    /**
     *  设置密码
     */
    fun gotoSetPasswordPath(nav: NavHostController, phone: String, code: String, type: String) {
        nav.navigate(
            "LoginModule/set_password_path/{phoneNumber}/{type}?code={code}"
                .replace("{phoneNumber}", phone)
                .replace("{type}", type)
                .replace("{code}", code)
        ) {
            // The pattern with its placeholders is used as the route, so entries above the
            // code-request destination are popped before set-password is pushed.
            popUpTo("LoginModule/register_code_path/{title}/{type}")
        }
    }

    /**
     *  加载网页
     */
    fun gotoWebPath(nav: NavHostController, title: String, url: String) {
        // The URL is encoded as UTF-8 so its slashes and query characters stay inside one path
        // segment; the title is appended as a query value.
        nav.navigate("LoginModule/web_view_route" + "/" + URLEncoder.encode(url, "UTF-8") + "?title=" + title)
    }

}
