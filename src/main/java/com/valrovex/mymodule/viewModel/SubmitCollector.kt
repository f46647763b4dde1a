/*
 * Turns each collected submit response into user feedback by passing it to result, with the
 * success callback and the failure toast as its handlers.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.bean.user.UserInfoBean
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class SubmitCollector(
    private val catchLaunchScope: CoroutineScope,
    private val viewModel: PersonalCenterViewModel,
    private val submitBean: UserInfoBean,
) {

    /**
     * Called by collectLatest in SubmitLaunchBlock, so a newer emission cancels a call that is
     * still in progress.
     */
    suspend operator fun invoke(value: ResponseBaseBean<Any>?) {
        // A missing response is reported as a failed submission.
        value?.result(
            onSuccess = SubmitSuccessCallback(viewModel, submitBean)::invoke,
            onFailure = SubmitFailureToast::invoke,
        ) ?: EventBus.getDefault().post(EventBusDealToast("提交失败,请重试！"))
    }
}
