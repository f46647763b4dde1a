package com.valrovex.basemodule.util

/**
 * 登录模块维护的常量
 */
object LoginConstance {

    // 注册-验证码
    val registerCodeType = "53"

    // 验证码登录
    val loginCodeType = "54"

    // 更换手机号
    val chagePhone = "55"

    // 忘记密码
    val forgetPasswordType = "56"

    // 修改密码
    val changePasswordVerify = "57"
}
