/*
 * Maps one bean to the repository's post flow, so flatMapConcat in SubmitLaunchBlock can post each
 * emitted bean in turn.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.user.UserInfoBean
import kotlinx.coroutines.flow.Flow

class SubmitPostUserInfoFlow(private val viewModel: PersonalCenterViewModel) {

    suspend operator fun invoke(bean: UserInfoBean): Flow<ResponseBaseBean<Any>> {
        return viewModel.userRepository.postCurrentUserInfo(bean)
    }
}
