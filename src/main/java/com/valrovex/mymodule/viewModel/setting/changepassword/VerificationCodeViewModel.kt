/*
 * Wraps a VerificationCodeStateHolder in a ViewModel so it survives configuration changes, feeding
 * it the injected preferences and the code-request and code-check use cases.
 */
package com.valrovex.mymodule.viewModel.setting.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.mymodule.stateholder.setting.changepassword.VerificationCodeStateHolder
import com.valrovex.mymodule.usecase.GetVerificationCodeUseCase
import com.valrovex.mymodule.usecase.VerifyAuthCodeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class VerificationCodeViewModel @Inject constructor(
    loginSharePreferencesUtil: LoginSharePreferencesUtil,
    getVerificationCodeUseCase: GetVerificationCodeUseCase,
    verifyAuthCodeUseCase: VerifyAuthCodeUseCase
) : ViewModel() {
    /**
     * Gets viewModelScope, so its launched work ends with this ViewModel.
     */
    val verificationCodeStateHolder = VerificationCodeStateHolder(viewModelScope, loginSharePreferencesUtil, getVerificationCodeUseCase, verifyAuthCodeUseCase)
}
