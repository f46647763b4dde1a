/*
 * Holds the phone-verification step's state: shown with a phone number and countdown, or
 * dismissed.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

/**
 * 手机验证步骤的状态
 */
sealed class VerificationCodeState {
    /**
     * 展示手机验证界面，phone参数用于显示需验证的手机号码
     */
    data class Show(
        val phone: String,
        //获取验证码倒数器还剩多少
        val countdown: Int = 0
    ) : VerificationCodeState()

    /**
     * Carries no data, unlike Show.
     */
    data object Dismiss: VerificationCodeState()
}
