/*
 * Loads one elder from the local Room database by care-object id, then fetches that elder's
 * devices from the repository and exposes them with a request status. getCurrentElder sets
 * elderBean, and the collector started in init reacts to each non-null value by calling
 * requestElderDeviceList. The results go into the elderDeviceBean and requestStatus state flows,
 * and failure text goes out once through the toast shared flow.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.library_device.config.LbDeviceType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FindElderChooseDeviceViewModel @Inject constructor(private val database: XkDataBase,
                                                         private val repository: AlarmRepository):ViewModel(){

    val elderBean=MutableStateFlow<ElderBean?>(null)
    val elderDeviceBean=MutableStateFlow<List<ElderDeviceBean>>(emptyList())
    val requestStatus=MutableStateFlow<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    private val _showToastEvent = MutableSharedFlow<String>()
    val showToastEvent: SharedFlow<String> = _showToastEvent.asSharedFlow()

    /**
     * requestElderDeviceList returns as soon as its flow is launched into viewModelScope, so
     * collectLatest cancels only that short launch step; a flow started for an earlier elder keeps
     * running.
     */
    init {
        viewModelScope.catchLaunch {
            elderBean.collectLatest {
                it?.let {elderBean->
                    requestElderDeviceList(elderBean.careObjectId)
                }
            }
        }
    }

    fun getCurrentElder(careObjectId:String){
        viewModelScope.catchLaunch {
            // A null result leaves the init collector idle. Because StateFlow skips equal values,
            // setting the same elder again does not fetch its devices again.
            elderBean.value= database.elderDao.findElderByCareObjectId(careObjectId)
            LogUtil.d("长者信息"+elderBean.value?.careObjectId+"---"+elderBean.value?.name)
        }
    }

    suspend fun requestElderDeviceList(careObjectId:String?){
        // onStart sets LOADING_VIEW before the repository's first emission, so the view shows
        // loading before any result or error arrives.
        repository.requestElderDeviceList(careObjectId).onStart {
            requestStatus.value=NetWorkStatusEnum.LOADING_VIEW
            LogUtil.d("requestElderDeviceList onStart")
        }.onEach {someThing->
            someThing?.let {
                it.resultData({list->
                    if (list.isNullOrEmpty()){
                        requestStatus.value=NetWorkStatusEnum.VIEW_203(des = "该长者没有可查找的设备")
                    }else{
                        elderDeviceBean.value=list
                        requestStatus.value=NetWorkStatusEnum.SUCCESS
                    }
                }, {
                    LogUtil.d("requestElderDeviceList onFailure error message=$it")
                    requestStatus.value=NetWorkStatusEnum.FAIL
                    // This emit runs in a new coroutine launched from the failure lambda. The
                    // shared flow has no replay, so a message emitted while nothing is collecting
                    // is not kept.
                    viewModelScope.launch {
                        _showToastEvent.emit(it?:"获取长者设备列表失败")
                    }
                })
            }
        }.defineCatch {
            LogUtil.d("requestElderDeviceList catch error message")
            requestStatus.value=NetWorkStatusEnum.FAIL
            _showToastEvent.emit("获取长者设备列表失败")
        }.launchIn(viewModelScope)
    }

    /**
     * 过滤出指定类型的设备，去除其他所有设备
     *
     * @param devices 设备列表
     * @return 过滤后的设备列表
     */
    private fun filterDevicesByNoLocation(devices: List<ElderDeviceBean>?): List<ElderDeviceBean>? {
        // 有效设备类型
        val validTypes = setOf(
            LbDeviceType.DEVICE_TYPE_NB_WR,
            LbDeviceType.DEVICE_TYPE_DS_WR,
            LbDeviceType.DEVICE_TYPE_NB_WH,
            LbDeviceType.DEVICE_TYPE_NB_WT,
            LbDeviceType.DEVICE_TYPE_NB_WR1D,
            LbDeviceType.DEVICE_TYPE_NB_WT1D,
            LbDeviceType.DEVICE_TYPE_NB_AG,
        )

        // A null list gives null, and the devices that match keep their original order.
        return devices?.filter { device -> device.deviceCategory in validTypes }
    }

}
