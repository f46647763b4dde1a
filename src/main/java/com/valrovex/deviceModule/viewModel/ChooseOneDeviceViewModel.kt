/*
 * Holds the state for choosing one device: a fixed, grouped catalogue of device templates, an
 * initially empty list of bound entries, a network status and a suspend call into the repository.
 * The catalogue is built once when the view model is created, and this class never rebuilds it.
 * Each group pairs a title and a type code with an ordered list of LbDevice templates. Within a
 * group, templates differ only by devType, deviceIterationNumber and, for some, is433Device. The
 * repository fetch hands its result straight back to the caller and writes nothing into the state
 * held here.
 */
package com.valrovex.deviceModule.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.deviceModule.bean.DeviceBindItemBean
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.bean.T6ListBean
import com.valrovex.deviceModule.repository.DeviceRepository
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceType
import javax.inject.Inject

/**
 * The repository arrives through constructor injection, and only getT6yList uses it. The fields
 * are Compose MutableState, so a reader of .value is notified only when a new value is assigned.
 */
class ChooseOneDeviceViewModel @Inject constructor(private val deviceRepository: DeviceRepository) : ViewModel() {
    /**
     * Seven groups in fixed order, held in a read-only list. Changing the catalogue means
     * assigning a new list to list.value, because adding to a group's deviceList in place does not
     * notify Compose readers. Templates repeat across groups: NB_AN with no iteration and NB_AN
     * with "7" both sit in each of the last four groups. A devType and iteration pair therefore
     * cannot tell which group it came from.
     */
    val list = mutableStateOf(
        listOf(
            //0.长者穿戴设备
            DeviceBindItemBean().apply {
                titleName = "长者穿戴设备"
                // titleType is not unique: the first three groups all use "0", so code keyed on
                // titleType alone cannot tell them apart.
                titleType = "0"
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_WR
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_DS_WR
                    // The same devType with a different deviceIterationNumber is a separate
                    // template. DS_WR appears three times here, with "5", "6" and "7".
                    deviceIterationNumber = "5"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_DS_WR
                    deviceIterationNumber = "6"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_DS_WR
                    deviceIterationNumber = "7"
                })
                deviceList.add(LbDevice().apply {
                    // No deviceIterationNumber is set here, so this template keeps whatever
                    // LbDevice starts with. The NB_WT1D entry and the first NB_AN entry in each
                    // later group rely on the same starting value.
                    devType = LbDeviceType.DEVICE_TYPE_NB_WR1D
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_WT1D
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_WT
                    // deviceList keeps insertion order, so NB_WT stays listed as "100", "102",
                    // then "2". Sorting these strings would not give numeric order either, since
                    // "100" comes before "2" as text.
                    deviceIterationNumber = "100"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_WT
                    deviceIterationNumber = "102"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_WT
                    deviceIterationNumber = "2"
                })
            },
            // 01.长者智能拐杖
            DeviceBindItemBean().apply {
                titleName = "长者智能拐杖"
                titleType = "0"
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AG
                    deviceIterationNumber = "1"
                })
            },
            //02.血压血糖设备
            DeviceBindItemBean().apply {
                titleName = "血压血糖设备"
                titleType = "0"
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_I
                    deviceIterationNumber = "0"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AT
                    deviceIterationNumber = "0"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_I
                    deviceIterationNumber = "4"
                })
            },
            //03.长者卧室设备
            DeviceBindItemBean().apply {
                titleName = "长者卧室设备"
                // The type codes across the groups run "0", "0", "0", "1", "2", "6", "9". They are
                // neither unique nor consecutive, so none of them can serve as an index into list.
                titleType = "1"
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_T
                    deviceIterationNumber = "8"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_HOLDER
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_T
                    deviceIterationNumber = "7"
                })
                deviceList.add(LbDevice().apply {
                    // NB_A2 with "3" is repeated in the fifth and seventh groups, so one template
                    // can be offered under several titles.
                    devType = LbDeviceType.DEVICE_TYPE_NB_A2
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                    deviceIterationNumber = "7"
                })
                deviceList.add(LbDevice().apply {
                    // Five NB_AC templates follow, with iterations "6", "3", "0", "5" and "2".
                    // They are told apart only by that string.
                    devType = LbDeviceType.DEVICE_TYPE_NB_AC
                    deviceIterationNumber = "6"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AC
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AC
                    deviceIterationNumber = "0"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AC
                    deviceIterationNumber = "5"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AC
                    deviceIterationNumber = "2"
                })
            },
            //04.洗手间设备
            DeviceBindItemBean().apply {
                titleName = "洗手间设备"
                titleType = "2"
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_TC
                    deviceIterationNumber = "0"
                })
                deviceList.add(
                    LbDevice().apply {
                        devType = LbDeviceType.DEVICE_TYPE_NB_TC
                        deviceIterationNumber = "2"
                    })
                deviceList.add(
                    LbDevice().apply {
                        devType = LbDeviceType.DEVICE_TYPE_NB_A2
                        deviceIterationNumber = "3"
                    })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                    deviceIterationNumber = "7"
                })
                deviceList.add(LbDevice().apply {
                    // Every entry in this list that calls is433Device = true also uses
                    // deviceIterationNumber "3".
                    is433Device = true
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                    deviceIterationNumber = "3"
                })
            },
            //05.客厅设备
            DeviceBindItemBean().apply {
                titleName = "客厅设备"
                // This group holds only the two NB_AN templates, the plain one and the "7" one,
                // which also appear in the neighbouring groups.
                titleType = "6"
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                    deviceIterationNumber = "7"
                })
            },
            //06.其他设备
            DeviceBindItemBean().apply {
                titleName = "其他设备"
                titleType = "9"
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_A2
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                    deviceIterationNumber = "7"
                })
                deviceList.add(LbDevice().apply {
                    // NB_T with "7" also appears in the fourth group, so picking it here or there
                    // yields an equal template.
                    devType = LbDeviceType.DEVICE_TYPE_NB_T
                    deviceIterationNumber = "7"
                })
                deviceList.add(LbDevice().apply {
                    // Five flagged templates follow: NB_AN, NB_AY, NB_AR, NB_AZ and NB_MC. Except
                    // for NB_AN, each of these devTypes reappears further down without the flag at
                    // "1" or "0". Here the flag and the iteration always change together.
                    is433Device = true
                    devType = LbDeviceType.DEVICE_TYPE_NB_AN
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    is433Device = true
                    devType = LbDeviceType.DEVICE_TYPE_NB_AY
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    is433Device = true
                    devType = LbDeviceType.DEVICE_TYPE_NB_AR
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    is433Device = true
                    devType = LbDeviceType.DEVICE_TYPE_NB_AZ
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    is433Device = true
                    devType = LbDeviceType.DEVICE_TYPE_NB_MC
                    deviceIterationNumber = "3"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_MC
                    deviceIterationNumber = "1"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AY
                    deviceIterationNumber = "1"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AR
                    deviceIterationNumber = "1"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_MC
                    deviceIterationNumber = "0"
                })
                deviceList.add(LbDevice().apply {
                    devType = LbDeviceType.DEVICE_TYPE_NB_AZ
                    deviceIterationNumber = "0"
                })
            }

        )
    )

    /**
     * Starts empty, and nothing in this class assigns it. Its element type differs from what
     * getT6yList returns, so that result cannot be stored here without converting it.
     */
    val t6yList = mutableStateOf<List<DeviceHaveBindBean.DataBean>>(listOf())

    /**
     * Starts at INIT, and this class never changes it. Any transition to another NetWorkStatusEnum
     * value must come from whoever holds the view model.
     */
    val netWorkStatus = mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    /**
     * Must be called from a coroutine. It forwards to getAllT6Device and returns that list
     * unchanged. No exception is caught here, so any failure from the repository reaches the
     * caller.
     */
    suspend fun getT6yList(): List<T6ListBean.ListBean> {
        return deviceRepository.getAllT6Device()
    }
}
