/*
 * Sets the view model's isRefreshing flag to true and leaves the collector untouched;
 * RequestUserInfoOnFinally sets it back to false.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.user.UserInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserInfoOnStart(
    private val viewModel: PersonalCenterViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<UserInfoBean>>) {
        viewModel.isRefreshing = true
    }
}
