/*
 * Wraps a NewPasswordStateHolder in a ViewModel so it survives configuration changes and hands its
 * injected dependencies straight through to that holder.
 */
package com.valrovex.mymodule.viewModel.setting.changepassword

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.encryption.EncryptionResultFactory
import com.valrovex.basemodule.room.XkLoginDataBase
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.mymodule.stateholder.setting.changepassword.NewPasswordStateHolder
import com.valrovex.mymodule.usecase.UpdatePasswordUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class NewPasswordViewModel @Inject constructor(
    loginSharePreferencesUtil: LoginSharePreferencesUtil,
    updatePasswordUseCase: UpdatePasswordUseCase,
    encryPassword: EncryptionResultFactory,
    app: Application,
    private val xkLoginDataBase: XkLoginDataBase
) : ViewModel() {
    /**
     * Built once per ViewModel and given viewModelScope, so any coroutines the holder launches
     * there are cancelled when the ViewModel is cleared.
     */
    val newPasswordStateHolder = NewPasswordStateHolder(viewModelScope, loginSharePreferencesUtil, updatePasswordUseCase, encryPassword, app,xkLoginDataBase)
}
