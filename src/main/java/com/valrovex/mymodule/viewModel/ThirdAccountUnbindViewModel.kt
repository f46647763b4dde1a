/*
 * Removes the account's third-party binding through the repository and reflects progress in a
 * Compose status state. The screen reads requestStatus to show a loading dialog while unbind runs.
 * On a "200" reply the stored third-party-login flag is cleared, the screen pops back and a toast
 * event is posted over EventBus; otherwise the server message is posted as a toast.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.repository.UnbindRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

@HiltViewModel
class ThirdAccountUnbindViewModel @Inject constructor(
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val repository: UnbindRepository
) :
    ViewModel() {
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    /**
     * 解除第三方绑定
     */
    fun unbind(navHostController: NavHostController) {
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            repository.unbind().run {
                // The status is reset before the result is checked, so the dialog closes on both
                // success and failure.
                requestStatus.value = NetWorkStatusEnum.INIT
                if (status == "200") {
                    loginSharePreferencesUtil.updateHaveThirdLogin(false)
                    navHostController.popBackStack()
                    EventBus.getDefault().post(EventBusDealToast("成功解除绑绑定"))
                } else EventBus.getDefault().post(EventBusDealToast(msg))
            }
        }
    }
}
