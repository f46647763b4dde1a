/*
 * Drives a phone-binding screen that follows a WeChat sign-in: it requests an SMS code, runs a
 * resend countdown, submits phone, code and ticket to bind them, then stores the returned session
 * and navigates to the main path. Compose state carries the progress to the UI: requestStatus
 * tracks each network call and codeStatus holds the countdown seconds. Input problems and server
 * messages go out as EventBus toast events instead of state. After a bind succeeds, loginSuccess
 * writes the user data, token and flags to the repositories before navigating.
 */
package com.valrovex.loginmodule.viewModel

import android.os.CountDownTimer

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.repository.ElderCardRepository
import com.valrovex.basemodule.repository.UserRepository
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.loginmodule.bean.LoginBodyBean
import com.valrovex.loginmodule.repository.LoginRepository
import com.valrovex.loginmodule.repository.PasswordRepository

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * The four repositories are injected; this class keeps no user data itself and passes each
 * response straight to them.
 */
class BindPhoneViewModel @Inject constructor(
    private val passwordRepository: PasswordRepository,
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
    private val elderRepository: ElderCardRepository
) : ViewModel() {

    /**
     * Holds -1 while no countdown runs, otherwise the whole seconds left, so the UI can choose
     * between a send button and a timer.
     */
    var codeStatus: MutableLongState = mutableLongStateOf(-1L)

    //默认时间设为2.5分钟
    private var timeInMillis: Long=150000
    /**
     * The timer is built once, when the field is initialised, with the duration timeInMillis has
     * at that moment, so changing timeInMillis later does not change the countdown length.
     */
    private var countDownTimer: CountDownTimer? =
        object : CountDownTimer(timeInMillis , 1000) { // 1秒为时间间隔
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 149 500 ms left shows as 149.
                codeStatus.longValue=millisUntilFinished/1000L
            }
            override fun onFinish() {
                // Going back to -1 signals that a new code may be requested.
                codeStatus.longValue=-1L
            }
        }

    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)

    /**
     * 开始倒计时
     */
    private fun startDowntime() {
        // Cancelling first makes a second request restart the full 150 s instead of being ignored
        // by a timer that is already running.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun onCleared() {
        // Stops ticks from writing to codeStatus once the ViewModel is gone.
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun requestVerificationCode(phone: String){
        viewModelScope.catchLaunch( {
            requestStatus.value = NetWorkStatusEnum.INIT
        }){

            // An empty phone returns before the loading state is set, so requestStatus stays as it
            // was.
            if (phone.isEmpty()) {
                EventBus.getDefault().post(
                    EventBusDealToast("请输入手机号")
                )
                return@catchLaunch
            }
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog

            val data =
                passwordRepository.requestVerificationCode(phone , LoginConstance.loginCodeType)

            // Success is the string "200"; any other value shows the server message and starts no
            // countdown.
            if (data.status != "200") {
                EventBus.getDefault().post(
                    EventBusDealToast(data.msg)
                )
                requestStatus.value = NetWorkStatusEnum.INIT
            } else {
                startDowntime()
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            }
        }
    }

    /**
     * 微信绑定
     *
     * @param navHostController 导航控制器
     * @param phone 手机号
     * @param code 验证码
     */
    fun bindPhone(navHostController: NavHostController , phone:String, code:String, ticket : String){
        // The checks run in order and stop at the first missing field, so only one toast appears
        // even when several fields are empty.
        if (phone.isEmpty()) {
            EventBus.getDefault().post(
                EventBusDealToast("请输入手机号")
            )
            return
        }
        if (code.isEmpty()) {
            EventBus.getDefault().post(
                EventBusDealToast("请输入验证码")
            )
            return
        }
        if (ticket.isEmpty()) {
            EventBus.getDefault().post(
                EventBusDealToast("微信信息丢失，请返回重新登录")
            )
            return
        }

        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }){
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val data = loginRepository.wechatBind(phone, code, ticket)

            // Status goes back to INIT before the result is checked, which clears the loading
            // dialog on the failure path as well.
            requestStatus.value = NetWorkStatusEnum.INIT
            if (data.status != "200") {
                EventBus.getDefault().post(
                    EventBusDealToast(data.msg)
                )
            } else {
                // Session data is saved and navigation starts before SUCCESS is set.
                loginSuccess(data , navHostController)
                requestStatus.value = NetWorkStatusEnum.SUCCESS

                EventBus
                    .getDefault()
                    .post(EventBusDealToast("登录成功"))
            }
        }
    }

    /**
     * 登录成功的处理逻辑
     *
     * @param data
     * @param navHostController 导航控制器
     */
    private suspend fun  loginSuccess(data: ResponseBaseBean<LoginBodyBean> ,  navHostController: NavHostController) {
        // Removes any elder records kept from an earlier session before the new account's data is
        // written.
        elderRepository.deleteAllElder()

        //保存用户信息
        userRepository.updateUseAccountName(
             data.body?.userInfo?.displayName ?: ""
        )
        // Each missing field is stored as an empty string rather than left unchanged.
        userRepository.updateUserPhone(data.body?.userInfo?.phoneNum?:"")

        userRepository.updateUseAccountID(data.body?.userInfo?.accountId ?: "")
        //保存用户头像
        userRepository.updateUseAccountImage(
             data.body?.userInfo?.headImage ?: ""
        )
        // The token is stored before the push re-initialisation event is posted.
        loginRepository.updateToken(data.body?.token ?: "")
        // 判断是否绑定微信
        val self = if (!data.body?.third.isNullOrEmpty()) {
            // Only an entry with isBind == 1 and thirdType == 1 counts; a null or empty list
            // stores false.
            data.body?.third?.firstOrNull { it.isBind == 1 && it.thirdType == 1 }
        } else {
            // A third list such as [{isBind 1, thirdType 2}] also yields null, so updateThird
            // receives false.
            null
        }
        userRepository.updateThird(self != null)
        //重新初始推送
        EventBus.getDefault().post(
            EventBusInitApplication(InitAppType.INIT_JPUSH)
        )
        //判断登录帐号是否有添加养老院
        if (data.body?.userInfo?.managerAddressList.isNullOrEmpty() ||
            data.body?.userInfo?.managerAddressList?.any { it.isNullOrBlank() } == true
        ) {
            // The register flag is false when the list is null or empty, or an entry is
            // blank. Both branches go to the same main path.
            loginRepository.updateRegister(false)
            // The list ["a", " "] takes this branch because its second entry is blank.
            MainNavigationJumpManage.goToMainPath(navHostController)
        } else {
            loginRepository.updateRegister(true)
            MainNavigationJumpManage.goToMainPath(navHostController)
        }
    }
}
