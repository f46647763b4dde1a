/*
 * Handles a user-info response from the personal center request. On success it stores the bean on
 * the view model and initialises the user values from it. On failure it launches a coroutine that
 * builds a UserInfoBean from the locally stored account name, image and phone, and initialises
 * from that. A null response is only logged.
 */
package com.valrovex.mymodule.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.flow.firstOrNull

internal class RequestUserInfoHandler(
    private val viewModel: PersonalCenterViewModel
) {

    suspend operator fun invoke(bean: ResponseBaseBean<UserInfoBean>?) {

        // Logs the response as JSON, or an empty string when the response is null.
        Log.d("requestUserInfo", Gson().toJson(bean ?: ""))
        bean?.result(
            onSuccess = {
                viewModel.userInfo = it
                it?.let { bean -> viewModel.initUserValue(bean) }
            },
            onFailure = {

                // Fall back to the locally stored account data
                viewModel.viewModelScope.catchLaunch {
                    val fallbackInfo = UserInfoBean()
                    // Each field takes the first value its repository flow emits, or null if the
                    // flow is empty.
                    fallbackInfo.displayName =
                        viewModel.userRepository.getUserAccount().firstOrNull()
                    fallbackInfo.headImage =
                        viewModel.userRepository.getUserAccountImage().firstOrNull()
                    fallbackInfo.phoneNum = viewModel.userRepository.getUserPhone().firstOrNull()
                    viewModel.initUserValue(fallbackInfo)
                }
            }
        )
    }
}
