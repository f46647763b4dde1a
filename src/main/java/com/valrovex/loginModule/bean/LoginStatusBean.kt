/*
 * Holds the login screen's username, password, agreement and password-visibility state, which
 * start empty or false.
 */
package com.valrovex.loginmodule.bean

data class LoginStatusBean(
    var useName: String = "", // 登录or密码框的用户名
    var password: String = "", // 登录or密码框的密码
    var isAgree: Boolean = false, // 同意协议
    var eyeIsOpen: Boolean = false // 密码框是否能看到
)
