package com.valrovex.mymodule.stateholder.setting.changepassword

/**
 * 手机验证步骤的意图，即用户操作
 */
sealed class VerificationCodeIntent {
    //获取验证码
    data object GetVerificationCode : VerificationCodeIntent()

    //验证授权码
    data class VerifyAuthCode(val authCode: String) : VerificationCodeIntent()
}
