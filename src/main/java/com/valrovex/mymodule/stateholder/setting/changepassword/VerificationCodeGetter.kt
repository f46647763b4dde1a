/*
 * Builds a suspend action that requests a change-password verification code for the current phone
 * number and shows a toast with the outcome. On success it also starts a 150-second countdown
 * whose values go to the updateCountdown callback. The countdown is a separate flow launched in
 * the given scope, and it reads the remaining time from TimeDownLoad after each one-second delay.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.basemodule.util.TimeDownLoad
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.usecase.GetVerificationCodeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Each call of the returned lambda sends a new request, and getPhone is read at that moment rather
 * than when the getter is built.
 */
fun VerificationCodeGetter(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (VerificationCodeEvent) -> Unit,
    getVerificationCodeUseCase: GetVerificationCodeUseCase,
    getPhone: () -> String,
    updateCountdown: (Int) -> Unit
): suspend () -> Unit {
    return {
        coroutineScope.catchLaunch {
            // The launcher is built before the request so the success branch can start it; each
            // success starts another countdown flow, and this code cancels none of the earlier
            // ones.
            val countdown = UpdateCountdown(coroutineScope, updateCountdown)
            getVerificationCodeUseCase.invoke(
                getPhone(),
                LoginConstance.changePasswordVerify
            )
                .onStart { LogUtil.d("开始请求验证码---修改密码") }
                .onEach {
                    it?.result({
                        //获取验证码成功，开始倒计时
                        launch {
                            // emitEvent is a suspend function, so the toast is sent from a child
                            // coroutine of the catchLaunch scope.
                            emitEvent(VerificationCodeEvent.ShowToast("验证码已发送"))
                        }
                        LogUtil.d("验证码已发送，开始倒计时150s")
                        countdown(150)
                    }, {
                        //获取验证码失败
                        LogUtil.d("验证码获取失败：$it")
                        launch {
                            emitEvent(VerificationCodeEvent.ShowToast(it ?: "验证码获取失败"))
                        }
                    })
                }
                .defineCatch { }
                .launchIn(this)
        }
    }
}

/**
 * 更新倒计时间
 */
fun UpdateCountdown(
    coroutineScope: CoroutineScope,
    updateCountdown: (Int) -> Unit
): (Int) -> Unit {
    return {
        flow<Int> {
            val load = TimeDownLoad(it)
            var timeLast = it
            // The first value is emitted at once, for example 150. Zero is emitted once when the
            // countdown ends, and a start of zero or less emits nothing.
            while (timeLast > 0) {
                emit(timeLast)
                delay(1000L)
                // The next value is read from load rather than decremented by one, so the loop
                // ends once it reports zero or less.
                timeLast = load.timeLast
            }
            if (it > 0) emit(0)
        }.onEach { updateCountdown(it) }
            .launchIn(coroutineScope)
    }
}
