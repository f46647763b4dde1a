/*
 * Declares the routes for the login, registration, password and agreement screens.
 */
package com.valrovex.basemodule.navroute

object LoginModuleRoute {
    const val prefix = "LoginModule"

    //登录界面
    const val loginPath = "$prefix/login_path"

    //输入码或者手机号的界面
    const val registerInputCodePath = "$prefix/register_input_code_path"

    //登录或者注册时，点击获取验证码或登录跳转到新的界面
    const val registerCodePath =
        "$prefix/register_code_path/{title}/{type}"//type:1  登录，2注册


    //设置密码页面
    const val setPasswordPath =
        "$prefix/set_password_path/{phoneNumber}/{type}?code={code}"//type:1或2，判断登录还是注册


    //用户协议页面
    const val userProtocolPath = "$prefix/login_user_protocol_path"
    /**
     * Shares its name with MainModuleRoute.web_view_Path, but the different prefix and suffix make
     * it a separate route.
     */
    const val web_view_Path = "$prefix/web_view_route"

    //login绑定手机号
    const val userBindPhonePath = "$prefix/login_bind_phone_path?ticket={ticket}"

}
