/*
 * Clears the view model's isRefreshing flag and ignores the collector and the possibly null
 * throwable, so the flag resets on success and failure alike.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.user.UserInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserInfoOnFinally(
    private val viewModel: PersonalCenterViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<ResponseBaseBean<UserInfoBean>>,
        e: Throwable?
    ) {
        viewModel.isRefreshing = false
    }
}
