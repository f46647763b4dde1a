/*
 * Drives a phone-number change screen: it sends a verification code to the typed number, then
 * submits the number and code. sendCode starts a countdown before the request goes out and resets
 * it if the request fails or throws. The countdown's seconds are exposed through codeStatus so the
 * UI can block resending. submit only runs when the typed number equals the one the last
 * successful code was sent to. It then verifies the code and changes the number in two requests,
 * in that order. All user messages are posted as EventBus toast events.
 */
package com.valrovex.mymodule.viewModel

import android.os.CountDownTimer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.EventBusNetworkDeal
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.repository.PhoneNumChangeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus

class PhoneNumChangeViewModel @Inject constructor(
    private val phoneNumChangeRepository: PhoneNumChangeRepository
) : ViewModel() {

    //修改成功时回调
    var postSuccess = mutableStateOf<String?>(null)

    /**
     * Loading-dialog text: set to "提交中" while submit's flow runs and reset to empty on completion,
     * so an empty value means no dialog.
     */
    var requestDialogShow: String by mutableStateOf("")

    //手机号获取验证码时间判断：小于等于0时可获取验证码；-1代表空闲可直接获取，其余代表计时中
    var codeStatus: Long by mutableLongStateOf(-1L)

    var phoneNumInputStr: String by mutableStateOf("")
    var codeInputStr: String by mutableStateOf("")

    /**
     * 2 × 60 000 + 30 000 = 150 000 ms, so the countdown runs 150 seconds. The timer reads this
     * value once, at construction.
     */
    private var timeInMillis = 60 * 1000 * 2 + 30000L

    //发出验证码后输入的手机号
    private var phoneAfterSendCode = ""

    //倒计时
    private var countDownTimer: CountDownTimer? = object :
        CountDownTimer(timeInMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, truncated: 149 999 ms gives 149.
            codeStatus = millisUntilFinished / 1000
        }

        override fun onFinish() {
            codeStatus = -1
        }
    }


    //发送验证码
    fun sendCode() {
        // Blocks resending while the countdown is above zero. Both 0 and -1 allow a new request.
        if (codeStatus > 0) return
        // Snapshot of the input, so phoneAfterSendCode records the number actually sent even if
        // the field changes before the response.
        val phoneNum = phoneNumInputStr

        //发送请求，返回读秒

        startDowntime()
        // The countdown starts before the network call, so repeated taps are blocked at once. Both
        // the error path and the failure path undo it.
        viewModelScope.catchLaunch {
            flow {
                emit(phoneNumChangeRepository.requestVerificationCode(phoneNum))
            }.onStart {
            }.onCompletion {
            }.defineCatch {
                cancelDowntime()
            }.collect {
                it.result(onSuccess = {
                    phoneAfterSendCode = phoneNum
                    EventBus.getDefault().post(EventBusDealToast("短信已发送，请注意查收！"))
                }, onFailure = { msg ->
                    EventBus.getDefault()
                        .post(EventBusDealToast(msg?.takeIf { it.isNotEmpty() } ?: "短信发送失败，请稍后重试！"))
                    cancelDowntime()
                })
            }
        }
    }

    //开始读秒
    private fun startDowntime() {
        // Cancelling first makes start() restart from the full 150 seconds, not run a second
        // timer.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    //取消读秒
    private fun cancelDowntime() {
        countDownTimer?.cancel()
        // cancel() does not fire onFinish, so it is called directly to reset codeStatus to -1.
        countDownTimer?.onFinish()
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        // Nulling the timer turns later ?. calls into no-ops.
        countDownTimer = null
    }

    //提交
    fun submit() {
        val phone = phoneNumInputStr

        //校验手机号是否和已发出验证码手机号一致
        if (phoneAfterSendCode != phone) {
            toastShow("请先获取该手机对应验证码")
            return
        }
        val code = codeInputStr
        if (code.isEmpty()) {
            toastShow("请输入验证码")
            return
        }

        viewModelScope.catchLaunch {
            flow {
                // The code is checked first. A null result or a non-200 status is emitted as-is,
                // so collect reports that failure and the second request is skipped.
                val baseBean = phoneNumChangeRepository.postPhoneNumChangeWithCode(phone, code)
                if (baseBean?.status != NetWorkConfig.STATUS_200) {
                    emit(baseBean)
                    return@flow
                }

                // Only this second response decides success, which sets postSuccess to the new
                // number.
                emit(phoneNumChangeRepository.postPhoneNumChange(phone))
            }.onStart {
                requestDialogShow = "提交中"
            }.onCompletion {
                requestDialogShow = ""
            }.defineCatch {
            }.collect {
                it.result(onSuccess = {
                    postSuccess.value = phone
                    EventBus.getDefault().post(EventBusDealToast("手机号修改成功"))
                    EventBus.getDefault().post(EventBusNetworkDeal("402", false))
                }, onFailure = { msg ->
                    EventBus.getDefault()
                        .post(EventBusDealToast(msg ?: "手机号修改失败，请稍后重试！"))
                })
            }
        }
    }

    private fun toastShow(msg: String) {
        EventBus.getDefault().post(
            EventBusDealToast(msg)
        )
    }
}
