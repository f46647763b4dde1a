/*
 * A no-op step for the user-info flow: invoke receives the collector and emits nothing to it.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.user.UserInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserInfoIdle {

    suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<UserInfoBean>>) {
    }
}
