/*
 * Loads the devices that can start learning and runs the start-learning flow for one chosen
 * device. Results reach a Compose screen through requestStatus and several StateFlows.
 * startLearning picks a path from the device's openModel values: it either bumps startBlueScan so
 * the UI begins a Bluetooth scan, or calls startLearningNetRequest. The network path counts
 * failures per device mac in errorList and stops after three. For dual-mode devices, a failed
 * request falls back to a Bluetooth scan.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.StartLearningBean
import com.valrovex.mymodule.repository.DeviceParameterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus

class DefineSosViewModel @Inject constructor(
    private val deviceParameterRepository: DeviceParameterRepository
) : ViewModel() {

    /**
     * Starts at LOADING_VIEW so the screen shows loading until getCanStartLearningList completes.
     */
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf(NetWorkStatusEnum.LOADING_VIEW)

    private val _list: MutableStateFlow<List<StartLearningBean.DataBean>> =
        MutableStateFlow(emptyList())
    val list = _list as StateFlow<List<StartLearningBean.DataBean>>

    /**
     * This is a counter, not a flag, so each increment emits a new value and collectors react to
     * repeated scan requests.
     */
    private val _startBlueScan: MutableStateFlow<Int> = MutableStateFlow(0)
    val startBlueScan = _startBlueScan as StateFlow<Int>

    /**
     * It is 0 when idle, 1 after a successful start request, and -1 when openModel contains
     * neither 1 nor 2. updateStartStatus lets the UI write other values.
     */
    private val _startStatus: MutableStateFlow<Int> = MutableStateFlow(0)
    val startStatus = _startStatus as StateFlow<Int>

    /**
     * Keeps the last device passed to startLearning, so retryAction can repeat the flow with null.
     */
    var _deviceBean: MutableStateFlow<StartLearningBean.DataBean?> = MutableStateFlow(null)
    val deviceBean = _deviceBean as StateFlow<StartLearningBean.DataBean?>

    /**
     * Holds one entry per failed start request, keyed by the device mac, or an empty string when
     * mac is null. Repeated entries count toward the three-failure limit.
     */
    val errorList = mutableListOf<String>()

    fun getCanStartLearningList() {
        viewModelScope.catchLaunch(
            errorAction = {
                requestStatus.value = NetWorkStatusEnum.FAIL
            }
        ) {
            val responseBody = deviceParameterRepository.getCanStartLeaningList()
            // Any status other than "200" or "203" fails and posts the response message as a
            // toast. A null body or data gives an empty list.
            if (responseBody.status == "200") {
                requestStatus.value = NetWorkStatusEnum.SUCCESS
                _list.value = responseBody.body?.data ?: emptyList()
            } else if (responseBody.status == "203") {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            } else {
                requestStatus.value = NetWorkStatusEnum.FAIL
                EventBusDealToast.postMes(responseBody.msg)
            }
        }
    }

    fun startLearning(bean: StartLearningBean.DataBean?) {
        // A null bean reuses the stored device. With neither a bean nor a stored device, nothing
        // happens.
        if (_deviceBean.value == null && bean == null) {
            return
        }
        bean?.let {
            _deviceBean.value = it
        }
        val deviceBean = _deviceBean.value ?: return
        viewModelScope.catchLaunch {
            // For example, openModel [1, 2] sends the network request with Bluetooth fallback, [1]
            // only triggers a scan, and [2] sends the request without fallback.
            if (deviceBean.openModel?.contains(1) == true && deviceBean.openModel?.contains(2) == true) {
                //同时支持
                startLearningNetRequest(deviceBean.iotDeviceId ?: "", true)
            } else if (deviceBean.openModel?.contains(1) == true) {
                //支持蓝牙
                _startBlueScan.value++
            } else if (deviceBean.openModel?.contains(2) == true) {
                //支持wifi或类wifi
                startLearningNetRequest(deviceBean.iotDeviceId ?: "", false)
            } else {
                _startStatus.value = -1
            }
        }
    }

    private fun startLearningNetRequest(iotId: String, connectBlue: Boolean) {
        viewModelScope.catchLaunch(
            errorAction = {
                requestStatus.value = NetWorkStatusEnum.FAIL
            }
        ) {
            // For example, after three failures for mac A, errorList holds A three times, so the
            // toast is posted and no request is sent.
            val collect = errorList.filter { it == (deviceBean.value?.mac ?: "") }
            if (collect.size >= 3) {
                //失败3次以上就给用户提示，然后不再尝试了
                //可能是设备自定义关键词失败，可能是软件版本或者设备异常导致，所以只给用户提示联系售后
                EventBus.getDefault()
                    .post(EventBusDealToast("设备自定义关键词失败，可能是软件版本或设备异常导致，请联系售后！"))
                return@catchLaunch
            }
            requestStatus.value = NetWorkStatusEnum.LOADING_Dialog
            val responseBody = deviceParameterRepository.deviceStartLeaning(iotId, "17")
            if (responseBody.status == "200") {
                // A success removes every failure entry for this mac, which resets its retry
                // count.
                errorList.removeIf { it == (deviceBean.value?.mac ?: "") }
                _startStatus.value = 1
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            } else {
                errorList.add(deviceBean.value?.mac ?: "")
                // Falls back to a Bluetooth scan only when the device supports both modes and
                // learning has not already started. The counter is incremented so every fallback
                // emits a new value.
                if (startStatus.value != 1 && connectBlue) {
                    _startBlueScan.value++
                }
                requestStatus.value = NetWorkStatusEnum.INIT
                EventBusDealToast.postMes(responseBody.msg)
            }
        }
    }

    fun retryAction() {
        // Clears the previous outcome before retrying, so a stale 1 cannot block the Bluetooth
        // fallback in startLearningNetRequest.
        _startStatus.value = 0
        startLearning(null)
    }

    fun updateStartStatus(value: Int) {
        _startStatus.value = value
    }

}
