/*
 * Loads the admin care objects from the local database and selects the first one's id. On request,
 * it fetches that care object's bound devices from the repository and splits them into two Compose
 * state lists. The init coroutine must fill careObjectId before getDeviceList_2 is called, because
 * the request uses whatever value that state holds at that moment. Both coroutines report progress
 * through the shared requestStatus, which moves from LOADING_VIEW to SUCCESS, VIEW_203, INIT or
 * FAIL for the UI to observe.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.repository.DeviceRepository
import com.valrovex.library_device.config.LbDeviceType
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import org.greenrobot.eventbus.EventBus

class DeviceParameterViewModel @Inject constructor(
    private val xkDataBase: XkDataBase,
    private val deviceRepository: DeviceRepository
) : ViewModel() {
    //页面状态
    val requestStatus: MutableState<NetWorkStatusEnum> = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.LOADING_Dialog)

    //关怀对象id
    var careObjectId = mutableStateOf("")
    //关怀对象集合
    var elderBeanList = mutableStateOf<List<ElderBean>>(emptyList())

    //辅助功能数据集合
    var deviceList = mutableStateOf<List<DeviceHaveBindBean.DataBean>>(emptyList())
    //固化8的设备
    var t8deviceList = mutableStateOf<List<DeviceHaveBindBean.DataBean>>(emptyList())

    init {
        //加载共同数据
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }, {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
            //获取关怀对象
            elderBeanList.value = xkDataBase.elderDao.findEldersListFlow().firstOrNull()?.filter {
                it.admin == true
            } ?: emptyList()
            if (elderBeanList.value.isNullOrEmpty()) {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
                // Returning here leaves careObjectId at its initial value, so a later
                // getDeviceList_2 call queries with that value.
                return@catchLaunch
            }
            else{
                // The first admin elder in the order the database returned becomes the selected
                // care object.
                careObjectId.value = elderBeanList.value.first().careObjectId
            }


        })

    }

    /*
 *获取关怀对象已绑定的设备
 */
    fun getDeviceList_2(){
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.FAIL
        }) {
            requestStatus.value = NetWorkStatusEnum.LOADING_VIEW
            // Status codes are compared as strings: "200" parses the devices, "203" shows the
            // no-data view, and anything else shows the server message.
            val deviceResult = deviceRepository.getElderBindDevice(careObjectId.value)
            if (deviceResult.status == "200") {
                // Keeps every NB_T device with iteration number 8, duplicates included, unlike
                // deviceList below, which keeps only one of them.
                t8deviceList.value = (deviceResult.body as DeviceHaveBindBean?)?.data?.filter {
                    it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T&&
                            it.deviceIterationNumber == 8
                } ?: emptyList()
                deviceList.value =
                    (deviceResult.body as DeviceHaveBindBean?)?.data?.filter {
                        it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WH ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT1D ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_DS_WR ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC ||
                                it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T
                    }?.distinctBy {
                        //去重 过滤掉相同的数据
                        if(it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T&&
                            it.deviceIterationNumber == 8){
                            // distinctBy keeps the first device for each key. NB_T at iteration 8
                            // and NB_AC at iteration 6 each share a fixed key, and other devices
                            // key by category. For example, two NB_WR devices collapse to one
                            // entry, and an NB_T of another iteration keeps its own entry keyed by
                            // category.
                            1000003
                        }
                        else if(it.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AC&&
                            it.deviceIterationNumber == 6){
                            1000002
                        }
                        else{
                            it.deviceCategory
                        }

                    } ?: emptyList()

                // An empty list after filtering shows the same view as a 203 response, even though
                // the request returned 200.
                if (deviceList.value.isEmpty()) {
                    requestStatus.value = NetWorkStatusEnum.VIEW_203()
                } else {
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                }

            } else if (deviceResult.status == "203") {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            } else {
                requestStatus.value = NetWorkStatusEnum.INIT
                // Other statuses reset the page to INIT and post the server message on the default
                // EventBus for display as a toast.
                EventBus.getDefault().post(EventBusDealToast(deviceResult.msg))
            }
        }
    }

}
