/*
 * Wraps the unregister-account use case in a reusable action that reports progress through emitted
 * events. Starting the flow emits LOADING; each non-null result then goes to a success, failure or
 * status-205 branch. The success branch deletes the stored user by phone and clears saved account
 * info before emitting SUCCESS, and errors caught on the flow emit FAILED.
 */
package com.valrovex.mymodule.stateholder.setting.unregisteraccount

import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.room.XkLoginDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.usecase.UnregisterAccountUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Returns a lambda instead of running at once, so each call starts a new collection of the use
 * case flow.
 */
fun AccountUnregister(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (UnregisterAccountEvent) -> Unit,
    unregisterAccountUseCase: UnregisterAccountUseCase,
    loginSharePreferencesUtil: LoginSharePreferencesUtil,
    xkLoginDataBase: XkLoginDataBase
): () -> Unit {
    return {
        coroutineScope.catchLaunch {
            unregisterAccountUseCase.invoke().onStart {
                emitEvent.invoke(UnregisterAccountEvent.State(UnregisterAccountState.LOADING))
                LogUtil.d("开始注销账号了")
            }.onEach {
                // Null emissions are skipped and produce no event.
                it?.let { bean ->
                    bean.result({
                        LogUtil.d("注销账号，成功，删除保存的用户数据")
                        // The phone is read before clearUseAccountInfo runs, so deleteUser gets
                        // the phone stored at that moment.
                        launch {
                            val phone = loginSharePreferencesUtil.userPhone.first()

                            xkLoginDataBase.loginUserDao.deleteUser(phone)

                            loginSharePreferencesUtil.clearUseAccountInfo()

                            LogUtil.d("用户数据已删除，注销账号成功")

                            // SUCCESS is emitted only after both the database delete and the
                            // preference clear have returned.
                            emitEvent.invoke(UnregisterAccountEvent.State(UnregisterAccountState.SUCCESS))
                        }
                    }, {
                        LogUtil.d("注销账号，失败:$it")
                        launch {
                            // The FAILED state is emitted before the toast that carries the
                            // failure text.
                            emitEvent.invoke(UnregisterAccountEvent.State(UnregisterAccountState.FAILED))

                            emitEvent.invoke(UnregisterAccountEvent.ShowToast("注销账号失败：${it}"))
                        }
                    }) { status, message ->
                        // Status 205: the account still has bound monitoring devices
                        var isCatch = false
                        // Returning true tells result that status 205 was handled here; any other
                        // status returns false.
                        if (status == NetWorkConfig.STATUS_205) {
                            isCatch = true
                            launch {
                                LogUtil.d("注销账号，失败:监护设备未解绑")
                                emitEvent.invoke(UnregisterAccountEvent.State(UnregisterAccountState.TO_UNBIND))
                            }
                        }
                        isCatch
                    }
                }
            }.defineCatch {
                // Errors caught here emit FAILED without a toast, unlike the failure branch above.
                LogUtil.d("注销账号，失败")
                emitEvent.invoke(UnregisterAccountEvent.State(UnregisterAccountState.FAILED))
            }.launchIn(this)
        }
    }
}
