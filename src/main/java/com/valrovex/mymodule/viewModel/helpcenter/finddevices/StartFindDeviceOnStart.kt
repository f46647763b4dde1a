/*
 * Flow onStart action for the start-find request. It sets the network status to LOADING_Dialog
 * before any response arrives and logs. The collector argument is not used, so nothing is emitted.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

class StartFindDeviceOnStart(private val viewModel: FindDevicesMapViewModel) :
    suspend (FlowCollector<ResponseBaseBean<Any>>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<ResponseBaseBean<Any>>) {
        viewModel.run {
            netRequest.value = NetWorkStatusEnum.LOADING_Dialog
            LogUtil.d("startFindDevice onStart")
        }

    }
}
