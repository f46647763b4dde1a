/*
 * Passes the network status and latest position to owner.updateInfoWindow and then logs both. The
 * log line runs only after the update returns normally.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil

class InfoWindowUpdater(
    private val owner: FindElderMapViewModel
)  {
    operator fun invoke(netRequest: NetWorkStatusEnum?, latestPosition: ElderLatestPositionBean?) {
        owner.updateInfoWindow(netRequest, latestPosition)
        LogUtil.d("updateInfoWindow netRequest=$netRequest latestPosition=$latestPosition")
    }
}
