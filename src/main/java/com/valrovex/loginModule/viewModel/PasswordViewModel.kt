/*
 * Handles the verification-code step of a password flow. Each public call checks the phone number,
 * then launches a coroutine through catchLaunch and calls the matching PasswordRepository method.
 * Both calls report progress through the single requestStatus state: LOADING_Dialog while the
 * request runs, then INIT again. Only a successful verify leaves it at SUCCESS. Server rejections
 * are shown to the user as EventBusDealToast posts on the default EventBus.
 */
package com.valrovex.loginmodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.loginmodule.repository.PasswordRepository

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class PasswordViewModel @Inject constructor(
    val passwordRepository: PasswordRepository,
    private val sharePreferencesUtil: LoginSharePreferencesUtil
) : ViewModel() {

    /**
     * Compose state, so observing composables recompose on every write; both methods write it, so
     * overlapping calls share one status.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.INIT)

    /**
     * 请求验证码
     * @param phone 手机号
     * @param codeType 操作类型
     */
    fun requestVerificationCode(phone: String, codeType: String,successAction:() -> Unit) {
        viewModelScope.catchLaunch(block = {
            if (phone.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("请输入手机号"))
                // Returns before any status change, so no loading dialog appears for an empty
                // phone.
                return@catchLaunch
            }
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = try {
                passwordRepository.requestVerificationCode(phone, codeType)
            } catch (e: Throwable) {
                // Clears the loading state before rethrowing, so catchLaunch sees the error and
                // the dialog is not left open.
                requestStatus.value = NetWorkStatusEnum.INIT
                throw e
            }
            if (bean.status == "200") {
                // The callback runs while the status is still LOADING_Dialog; it is reset only
                // afterwards.
                successAction()
                requestStatus.value = NetWorkStatusEnum.INIT
            } else {
                EventBus.getDefault().post(EventBusDealToast(bean.msg))
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        })
    }

    /**
     * 校验验证码
     * @param phone 手机号
     * @param code 验证码
     * @param codeType 操作类型
     */
    fun verifyVerificationCode(
        phone: String,
        code: String,
        codeType: String,
    ) {
        viewModelScope.catchLaunch(block = {
            if (phone.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("请输入手机号"))
                return@catchLaunch
            }
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val bean = try {
                passwordRepository.verifyVerificationCode(phone,code,codeType)
            } catch (e: Throwable) {
                requestStatus.value = NetWorkStatusEnum.INIT
                throw e
            }
            if (bean.status == "200") {
                // Unlike the failure branch, this status stays until something else writes it.
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            } else {
                EventBus.getDefault().post(EventBusDealToast(bean.msg))
                requestStatus.value = NetWorkStatusEnum.INIT
            }
        })
    }
}
