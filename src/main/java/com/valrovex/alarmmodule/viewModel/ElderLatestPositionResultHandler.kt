/*
 * Sends a latest-position response to the result extension, with the success handler bound to the
 * owning view model and the failure logger for errors. A null response is skipped.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.result

class ElderLatestPositionResultHandler(
    private val owner: FindElderMapViewModel
)  {
    suspend operator fun invoke(elderLatestPositionBean: ResponseBaseBean<ElderLatestPositionBean>?) {
        elderLatestPositionBean?.result(ElderLatestPositionSuccessHandler(owner = owner)::invoke,ElderLatestPositionFailureLogger::invoke)
    }
}
