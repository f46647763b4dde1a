/*
 * Holds the software-version screen's state and one-shot toast messages. The state is filled first
 * from the device's version name, then from a repository version check. checkVersion collects the
 * repository flow and sets the state to loading when collection starts. On a result it either
 * builds a VersionStatus and decides whether the update dialog shows, or reports the failure as a
 * toast. changeShowDialog lets the UI hide or reopen the dialog without another request.
 */
package com.valrovex.mymodule.viewModel.helpcenter.softwareversion

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DeviceConstanceUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.downappmodule.VersionStatus
import com.valrovex.mymodule.repository.HelpCenterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class SoftVersionViewModel @Inject constructor(
    private val helpCenterRepository: HelpCenterRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Each update copies the current value and assigns the copy, so fields not named in copy keep
     * their last value.
     */
    private val _softVersionState = MutableStateFlow(SoftVersionState())
    val softVersionState: StateFlow<SoftVersionState> = _softVersionState.asStateFlow()

    /**
     * With no replay or buffer, a message emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    private val _showToastEvent = MutableSharedFlow<String>()
    val showToastEvent: SharedFlow<String> = _showToastEvent.asSharedFlow()

    init {
        // A null version name becomes an empty string; a successful check later overwrites this
        // with the server's current version name.
        _softVersionState.value = _softVersionState.value.copy(currentVersion = DeviceConstanceUtil.getVersionName(context) ?: "")
    }

    /**
     * If isValidate is true, a toast is shown and showDialog is false; otherwise showDialog is
     * true. The download URL is baseImageUrl plus the server path, or baseImageUrl alone if the
     * path is missing. isForceUpdate is true only when isUrgency equals 1. A null result runs no
     * branch, so requestStatus stays at loading.
     */
    fun checkVersion() {
        viewModelScope.catchLaunch {
            // launchIn ties collection to the catchLaunch coroutine, so each call to checkVersion
            // starts its own independent collection.
            helpCenterRepository.checkLastVersion()
                .onStart {
                    _softVersionState.value = _softVersionState.value.copy(requestStatus = NetWorkStatusEnum.LOADING_Dialog)
                    LogUtil.d("checkVersion start")
                }.onEach { result ->
                    result?.result(
                        onSuccess = {
                            if (it?.isValidate == true) {
                                // emit suspends, so it runs in a child coroutine, and the state
                                // update below does not wait on toast collectors.
                                launch {
                                    _showToastEvent.emit("当前已是最新版本")
                                }
                            }
                            val versionStatus = VersionStatus(
                                downLoadUrl = ConstantUtil.baseImageUrl + (it?.lastVersion?.downloadUrl ?: ""),
                                versionMes = it?.lastVersion?.versionUpdate ?: "",
                                fileMd5 = it?.lastVersion?.mdKey ?: "",
                                isForceUpdate = it?.lastVersion?.isUrgency == 1
                            )
                            _softVersionState.value = _softVersionState.value.copy(
                                requestStatus = NetWorkStatusEnum.SUCCESS,
                                currentVersion = it?.currentVersion?.versionName ?: "",
                                showDialog = it?.isValidate != true,
                                versionStatus = versionStatus
                            )
                            LogUtil.d("checkVersion onSuccess")
                        },
                        onFailure = { message ->
                            _softVersionState.value = _softVersionState.value.copy(requestStatus = NetWorkStatusEnum.SUCCESS)
                            launch {
                                _showToastEvent.emit(message?:"检查新版本失败")
                            }
                            LogUtil.d("checkVersion onFailure error message=${message ?: "检查新版本失败"}")
                        }
                    )
                }.defineCatch {
                    // Errors thrown by the flow end up here: loading ends and a fixed failure
                    // message is shown, whatever the error was.
                    _softVersionState.value = _softVersionState.value.copy(requestStatus = NetWorkStatusEnum.SUCCESS)
                    launch {
                        _showToastEvent.emit("检查新版本失败")
                    }
                    LogUtil.d("checkVersion catch error message=检查新版本失败")
                }.launchIn(this@catchLaunch)
        }
    }

    /**
     * 显示或隐藏更新弹窗
     */
    fun changeShowDialog(show:Boolean){
        // Only the flag changes; versionStatus is kept, so the dialog can reopen with the same
        // data.
        _softVersionState.value = _softVersionState.value.copy(showDialog = show)
    }
}
