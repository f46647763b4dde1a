/*
 * Stores and reads back a Wi-Fi name and password in preferences, and tests them through the
 * repository. saveAction writes the name and then the password in a coroutine on viewModelScope.
 * readAction returns the first value of each stored flow as a pair. wifiCanConnect passes the
 * values to the repository with the application context.
 */
package com.valrovex.deviceModule.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.repository.WifiRepository
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class NetSavePasswordViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context, private val preferenceUtil: SharePreferencesUtil,
    private val wifiRepository: WifiRepository
) : ViewModel() {
    fun saveAction(name: String, password: String) {
        viewModelScope.catchLaunch {
            preferenceUtil.updatWifiName(name)
            preferenceUtil.updatWifiPassword(password)
        }
    }

    suspend fun wifiCanConnect(wifiName: String, wifiPassword: String) =
        wifiRepository.connectWifiFunction(mContext, wifiName, wifiPassword)

    /**
     * Runs on the main dispatcher; either element is null if its flow completes without emitting.
     */
    suspend fun readAction() = withContext(Dispatchers.Main) {
        Pair(preferenceUtil.wifiName.firstOrNull(), preferenceUtil.wifiPassword.firstOrNull())
    }
}
