/*
 * Builds a suspend function that, for each submitted code, launches a change-password verification
 * in the given scope and reports progress through emitEvent. The use case's flow emits LOADING
 * when collection starts and SUCCESS or FAILED for each result, and the flow is collected with
 * launchIn in the launched coroutine's own scope.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.usecase.VerifyAuthCodeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 用户验证码校验
 */
fun AuthCodeVerifier(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (VerificationCodeEvent) -> Unit,
    getPhone: () -> String,
    verifyAuthCodeUseCase: VerifyAuthCodeUseCase,
): suspend (String) -> Unit = { authCode ->
    coroutineScope.catchLaunch {
        // getPhone is read when the coroutine runs, so each call verifies against the current
        // phone value.
        verifyAuthCodeUseCase(
            phone = getPhone(),
            type = LoginConstance.changePasswordVerify,
            authCode = authCode
        ).onStart {
            LogUtil.d("开始校验验证码---修改密码")
            emitEvent(VerificationCodeEvent.State(VerifyAuthCodeState.LOADING))
        }.onEach {
            // A null emission is skipped and emits no event.
            it?.result(onSuccess = {
                LogUtil.d("验证码校验成功")
                launch {
                    // launch makes this emission run as a separate coroutine, so it may finish
                    // after onEach returns.
                    emitEvent(VerificationCodeEvent.State(VerifyAuthCodeState.SUCCESS))
                }
            }, onFailure = {
                LogUtil.d("验证码校验失败：${it}")
                launch {
                    emitEvent(VerificationCodeEvent.State(VerifyAuthCodeState.FAILED))
                }
            })
        }.defineCatch {
            // Errors that reach defineCatch are reported as FAILED, like a failed result.
            emitEvent(VerificationCodeEvent.State(VerifyAuthCodeState.FAILED))
        }.launchIn(this)
    }
}
