/*
 * Builds the unregister-account state holder inside a Hilt ViewModel, passing it viewModelScope
 * plus the injected use case, login preferences utility and login database, so coroutines the
 * holder launches are cancelled when the ViewModel is cleared.
 */
package com.valrovex.mymodule.viewModel.setting.unregisteraccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.room.XkLoginDataBase
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.mymodule.stateholder.setting.unregisteraccount.UnregisterAccountStateHolder
import com.valrovex.mymodule.usecase.UnregisterAccountUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class UnregisterAccountViewModel @Inject constructor(
    unregisterAccountUseCase: UnregisterAccountUseCase,
    loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val xkLoginDataBase: XkLoginDataBase

) : ViewModel(){

    /**
     * Built once during construction and held as a val, so configuration changes keep the same
     * holder and its state.
     */
    val unregisterAccountStateHolder = UnregisterAccountStateHolder(
        coroutineScope = viewModelScope,
        unregisterAccountUseCase = unregisterAccountUseCase,
        loginSharePreferencesUtil = loginSharePreferencesUtil,
        xkLoginDataBase = xkLoginDataBase
    )

}
