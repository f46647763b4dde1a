/*
 * Fetches the behaviour health cards for one care object from elderCardRepository, passing the
 * current device's category and iteration number as strings.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT

/**
 * 功能：行为健康卡片的请求
 */

internal suspend fun MainMenuGuardViewModel.requestActionResult(careObjectId: String):ResponseBaseBean<BaseDataT<List<HealthCardInfo>>>?{
    // If there is no current device or the field is missing, the value falls back to -1 and is
    // sent as "-1".
    val deviceCategory = currentDevice?.value?.deviceCategory?:-1
    val deviceIterationNumber = currentDevice?.value?.deviceIterationNumber?:-1
    val result = elderCardRepository.elderActionHealthInfo(careObjectId,deviceCategory.toString(),deviceIterationNumber.toString())
    return result
}
