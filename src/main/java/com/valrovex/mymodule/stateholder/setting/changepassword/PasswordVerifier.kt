/*
 * Builds a suspend function that checks a new password against its confirmation and a strength
 * rule, encrypts it, and submits it with the phone number and SMS code through the update use
 * case. The work runs inside a coroutine started on the given scope. Outcomes are reported only as
 * NewPasswordEvent emissions: toasts for local rejections, and LOADING, SUCCESS or FAILED states
 * for the remote update.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

import android.app.Application
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.encryption.EncryptionResultFactory
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.PasswordVerificationUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.usecase.UpdatePasswordUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun PasswordVerifier(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (NewPasswordEvent) -> Unit,
    updatePasswordUseCase: UpdatePasswordUseCase,
    getPhone: suspend () -> String,
    encryPassword: EncryptionResultFactory,
    app: Application,
    updateLocalPassword: suspend (String) -> Unit
): suspend (String, String, String) -> Unit {
    // Arguments arrive in the order new password, confirmation, SMS code.
    return { newPassword, confirmNewPassword, smsAuthCode ->
        coroutineScope.catchLaunch {
            // A mismatch stops here with only a toast. No State event is sent, so the UI state is
            // left unchanged.
            if (newPassword != confirmNewPassword) {
                emitEvent(NewPasswordEvent.ShowToast("确认密码与新密码不一致"))
                return@catchLaunch
            }
            // Any nonzero result from passwordIsLegitimate counts as a rejection.
            if (PasswordVerificationUtil.passwordIsLegitimate(confirmNewPassword, "") != 0) {
                emitEvent(NewPasswordEvent.ShowToast("密码由8~16位数字、大小写字母或符号组成，至少3种字符"))
                return@catchLaunch
            }
            // Only the confirmation is encrypted. This is safe to rely on because the equality
            // check above has already passed.
            val encryPasswordStr = encryPassword.getEncryptionResult(confirmNewPassword, app)
            val phone = getPhone()
            // The flow is collected via launchIn(this), so its collection belongs to the coroutine
            // launched above.
            updatePasswordUseCase(phone, encryPasswordStr, smsAuthCode)
                .onStart {
                    LogUtil.d("新密码本地校验通过，开始远程校验")
                    emitEvent(NewPasswordEvent.State(UpdatePasswordState.LOADING))
                }
                .onEach { result ->
                    result?.result(
                        onSuccess = { response ->
                            LogUtil.d("修改密码成功，删除datastore的密码")
                            launch {
                                // The stored password is cleared before SUCCESS is emitted, so
                                // whoever reacts to SUCCESS already sees it cleared.
                                updateLocalPassword("")
                                emitEvent(NewPasswordEvent.State(UpdatePasswordState.SUCCESS))
                            }
                        },
                        onFailure = { errorMessage ->
                            LogUtil.d("修改密码失败：${errorMessage}")
                            launch {
                                // FAILED is emitted before the toast. A null error message falls
                                // back to the generic failure text.
                                emitEvent(NewPasswordEvent.State(UpdatePasswordState.FAILED))
                                emitEvent(NewPasswordEvent.ShowToast(errorMessage ?: "修改密码失败"))
                            }
                        }
                    )
                }
                .defineCatch {
                    // Exceptions in the flow emit FAILED without any toast, unlike the onFailure
                    // branch.
                    LogUtil.d("修改密码失败")
                    emitEvent(NewPasswordEvent.State(UpdatePasswordState.FAILED))
                }
                .launchIn(this)
        }
    }
}
