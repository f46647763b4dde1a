/*
 * Handles a failed start-find request by logging the message and resetting the network status to
 * INIT rather than FAIL.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.launch

class StartFindDeviceFailureHandler(private val viewModel: FindDevicesMapViewModel) :
    (String?) -> Unit {
    override fun invoke(p1: String?) {
        viewModel.run {
            LogUtil.d("startFindDevice onFailure error message=$p1")
            netRequest.value = NetWorkStatusEnum.INIT
            // Emitting the toast is a suspend call, so it runs in a coroutine launched in
            // viewModelScope.
            viewModelScope.launch(block = ShowToastFailureCoroutine(this, p1))
        }

    }
}
