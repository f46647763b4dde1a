/*
 * Turns new-password intents into coroutine work and reports results through a shared event
 * stream. Each UpdatePassword intent launches a call, in the supplied scope, to a
 * PasswordVerifier. That verifier is built with the flow's emit, a lookup of the stored phone, the
 * update use case, the encryption factory and the application. It also gets a callback that saves
 * the new password locally.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

import android.app.Application

import com.valrovex.basemodule.encryption.EncryptionResultFactory
import com.valrovex.basemodule.room.XkLoginDataBase
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.mymodule.usecase.UpdatePasswordUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 提交新密码页面的状态保持器
 */
class NewPasswordStateHolder(
    private val coroutineScope: CoroutineScope,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val encryPassword: EncryptionResultFactory,
    private val app: Application,
    private val xkLoginDataBase: XkLoginDataBase
) {
    /**
     * Built with no replay and no buffer, so events emitted while nothing collects are dropped;
     * collect event before sending intents.
     */
    private val _event = MutableSharedFlow<NewPasswordEvent>()
    val event = _event.asSharedFlow()

    // Stores the new password in the local database and in the preferences
    private val updateLocalPassword: suspend (String) -> Unit = { newPassword ->
        val userPhone = loginSharePreferencesUtil.userPhone.first()
        xkLoginDataBase.loginUserDao.updatePassword(userPhone, newPassword)
        loginSharePreferencesUtil.updateUserPassword(newPassword)
    }

    /**
     * The phone arrives as a suspend lambda, so it is read whenever the verifier calls it.
     */
    private val verifyAuthCode = PasswordVerifier(
        coroutineScope,
        _event::emit,
        updatePasswordUseCase,
        { loginSharePreferencesUtil.userPhone.first() },
        encryPassword,
        app,
        updateLocalPassword
    )

    val action: (NewPasswordIntent) -> Unit = { intent ->
        when (intent) {
            is NewPasswordIntent.UpdatePassword -> {
                // Each intent starts its own coroutine and returns at once, so repeated submits
                // run side by side.
                coroutineScope.launch {
                    verifyAuthCode(intent.newPassword, intent.confirmPassword, intent.authCode)
                }
            }
        }
        Unit
    }
}
