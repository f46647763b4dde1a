/*
 * Routes a device-list response to the view model's success or failure handler; a null response is
 * ignored, so neither handler runs.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.resultData

internal suspend fun FindElderMapViewModel.`FindElderMapViewModelRequestElderDeviceList3`(bean: ResponseBaseBean<BaseDataT<List<ElderDeviceBean>>>?) {
    bean?.resultData(
        ::onRequestElderDeviceListSuccess,
        ::onRequestElderDeviceListFailure
    )
}
