/*
 * Events a verification-code screen receives: a code-request state or toast text.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

sealed class VerificationCodeEvent {
    /**
     * 请求发送验证码接口的状态
     */
    data class State(val state: VerifyAuthCodeState) : VerificationCodeEvent()
    /**
     * 弹出提示信息
     */
    data class ShowToast(val msg: String) : VerificationCodeEvent()
}
