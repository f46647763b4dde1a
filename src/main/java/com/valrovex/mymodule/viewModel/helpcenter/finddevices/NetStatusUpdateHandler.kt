/*
 * Passes a network status together with the latest position to the view model's info-window
 * update, then logs both values.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

internal class NetStatusUpdateHandler(
    private val model: FindDevicesMapViewModel
) {
    operator fun invoke(nwse: NetWorkStatusEnum, bean: ElderLatestPositionBean) {
        //修改弹窗内容
        model.updateInfoWindow(nwse, bean)
        LogUtil.d("updateInfoWindow netRequest=${nwse} latestPosition=${bean}")
    }
}
