/*
 * Queries a bound device's parameters by its category, its iteration number and the pair's first
 * string.
 */
package com.valrovex.xinke.viewModel

import com.valrovex.deviceModule.bean.DeviceHaveBindBean

internal suspend fun QuickJumpChooseViewModel.requestDeviceParameter(
    item: DeviceHaveBindBean.DataBean,
    it: Pair<String, List<DeviceHaveBindBean.DataBean>>
) = repository.getQuery1(
    item.deviceCategory.toString(),
    item.deviceIterationNumber.toString(),
    it.first
)
