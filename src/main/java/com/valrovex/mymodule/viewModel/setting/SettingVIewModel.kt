/*
 * Exposes to the settings screen whether a third-party login is present, passing the preferences
 * helper's Flow through unchanged.
 */
package com.valrovex.mymodule.viewModel.setting

import androidx.lifecycle.ViewModel
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SettingVIewModel @Inject constructor(private val loginSharePreferencesUtil: LoginSharePreferencesUtil):ViewModel() {

    val haveThird: Flow<Boolean> = loginSharePreferencesUtil.haveThirdLogin

}
