package com.valrovex.mymodule.stateholder.setting.changepassword

/**
 * 验证码页面的内容
 */
data class VerificationCodeContent(
    val phone: String = "",
    val countdown: Int = 0
)
