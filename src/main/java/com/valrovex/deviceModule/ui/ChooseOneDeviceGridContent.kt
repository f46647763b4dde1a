/*
 * Fills a lazy grid with one device card per entry in the currently selected group and decides
 * where a tap on each card navigates. The class is itself a function of LazyGridScope, so the
 * caller hands it to a grid builder, and invoke runs whenever that builder runs. The list and
 * currentChoose states are read both while items are laid out and again inside each click handler,
 * so a tap uses the group selected at that moment. The click handler branches on the device type,
 * then on the iteration number or the 433 flag. It ends in a DeviceManageJumpManager route, in a
 * 433 helper on the coroutine scope, or in no action at all.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.CardDeviceUi
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.deviceModule.bean.DeviceBindItemBean
import com.valrovex.deviceModule.bean.T6ListBean
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import kotlinx.coroutines.CoroutineScope

/**
 * 绑定首页中二级筛选下的设备集
 */
internal class ChooseOneDeviceGridContent(
    private val list:MutableState<List<DeviceBindItemBean>>,
    private val currentChoose:MutableState<Int>,
    private val navController:NavHostController,
    private val scope:CoroutineScope,
    private val netWorkStatus:MutableState<NetWorkStatusEnum>,
    private val getT6ListAction:suspend () -> List<T6ListBean.ListBean>?
):(LazyGridScope)->Unit{


    /**
     * Precondition: currentChoose.value must be a valid index into list.value, or this throws
     * IndexOutOfBoundsException. A group with an empty deviceList yields zero items, not an error.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        // The item count is fixed when invoke runs. For example, if the selected group holds three
        // devices, cards are built for indices 0, 1 and 2.
        lazyGridScope.items(count = list.value[currentChoose.value].deviceList.size) {
            // The device is looked up again by index inside the item lambda. The click handler
            // below captures this deviceEach, but it re-reads list and currentChoose for
            // titleType.
            val deviceEach = list.value[currentChoose.value].deviceList[it]

            // The trailing lambda is the card's click action. The icon and wall text come from the
            // type plus the iteration number, and the name also takes the 433 flag into account.
            CardDeviceUi(
                image = LbDeviceProperty.getDeviceLargeIcon(
                    deviceEach.devType,
                    deviceEach.deviceIterationNumber
                ),
                name
                    = deviceNameAppendText(
                        deviceEach.devType,
                        deviceEach.deviceIterationNumber,
                        deviceEach.is433Device),
                wall = getWallText(
                    deviceEach.devType,
                    deviceEach.deviceIterationNumber
                )) {
                // Each branch that passes a position reads titleType from
                // list.value[currentChoose.value] at tap time, not at layout time. Some branches
                // navigate only for certain iteration numbers, so for other numbers the tap does
                // nothing.
                when (deviceEach.devType) {
                    LbDeviceType.DEVICE_TYPE_CAMERA -> {
                        // Only iteration "2" navigates. A camera with any other iteration number
                        // has no click action here.
                        if (deviceEach.deviceIterationNumber == "2") {
                            DeviceManageJumpManager.gotoBindCameraDevice(
                                navController,
                                deviceEach.devType,
                                deviceEach.deviceIterationNumber,
                                list.value[currentChoose.value].titleType
                            )
                        }
                    }
                    // NB_WR is the one watch route here that passes false as the second argument;
                    // every other gotoBindWatch call in this handler passes true.
                    LbDeviceType.DEVICE_TYPE_NB_WR -> {
                        DeviceManageJumpManager.gotoBindWatch(
                            navController,
                            false,
                            deviceEach.devType,
                            deviceEach.deviceIterationNumber
                        )
                    }
                    LbDeviceType.DEVICE_TYPE_NB_AC -> {
                        // Iterations "2" and any value not listed take the same gotoBindDevice
                        // call. Only "6" and "5" lead to their own routes.
                        when (deviceEach.deviceIterationNumber) {
                            "6" ->
                            {
                                // Only the device type is passed; neither the iteration number nor
                                // the group position is sent to this route.
                                DeviceManageJumpManager.gotoBindTzDevice(navController,deviceEach.devType)
                            }
                            "2" -> {
                                DeviceManageJumpManager.gotoBindDevice(
                                    navController,
                                    deviceEach.devType,
                                    deviceEach.deviceIterationNumber,
                                    list.value[currentChoose.value].titleType
                                )
                            }
                            "5" -> {
                                // This route receives no device data at all, only the
                                // navController.
                                DeviceManageJumpManager.gotoPairAndScanFragment(navController)
                            }
                            else -> {
                                DeviceManageJumpManager.gotoBindDevice(
                                    navController,
                                    deviceEach.devType,
                                    deviceEach.deviceIterationNumber,
                                    list.value[currentChoose.value].titleType
                                )
                            }
                        }
                    }
                    // Same arguments as NB_WR except that the flag is true.
                    LbDeviceType.DEVICE_TYPE_DS_WR -> {
                        DeviceManageJumpManager.gotoBindWatch(
                            navController,
                            true,
                            deviceEach.devType,
                            deviceEach.deviceIterationNumber
                        )
                    }
                    // The iteration number is left out, so the route receives only the type and
                    // the flag.
                    LbDeviceType.DEVICE_TYPE_NB_WR1D -> {
                        DeviceManageJumpManager.gotoBindWatch(
                            navController,
                            true,
                            deviceEach.devType
                        )
                    }
                    // Same call as NB_WR1D, with the iteration number likewise left out.
                    LbDeviceType.DEVICE_TYPE_NB_WT1D -> {
                        DeviceManageJumpManager.gotoBindWatch(
                            navController,
                            true,
                            deviceEach.devType
                        )

                    }

                    LbDeviceType.DEVICE_TYPE_NB_AY -> {
                        // With is433Device set, control goes to the 433 helper. Otherwise the
                        // device takes the watch route without its iteration number.
                        if (deviceEach.is433Device) {
                            // The list is passed as the live MutableState, but the selected index
                            // is passed as a plain Int read at tap time.
                            scope.jumpTo433Action(
                                netWorkStatus,
                                getT6ListAction,
                                navController,
                                list,
                                currentChoose.value,
                                deviceEach
                            )
                        } else {
                            DeviceManageJumpManager.gotoBindWatch(
                                navController,
                                true,
                                deviceEach.devType
                            )
                        }
                    }
                    // Same split as NB_AY: the 433 flag picks the helper, and the fallback is the
                    // watch route.
                    LbDeviceType.DEVICE_TYPE_NB_AR -> {
                        if (deviceEach.is433Device) {
                            scope.jumpTo433Action(
                                netWorkStatus,
                                getT6ListAction,
                                navController,
                                list,
                                currentChoose.value,
                                deviceEach
                            )
                        } else {
                            DeviceManageJumpManager.gotoBindWatch(
                                navController,
                                true,
                                deviceEach.devType
                            )
                        }
                    }
                    // Non-433 devices branch again on the iteration number. For example, "1" goes
                    // to gotoBindDevice with the group position, while "2" or any other value goes
                    // to the watch route.
                    LbDeviceType.DEVICE_TYPE_NB_MC -> {
                        if (deviceEach.is433Device) {
                            scope.jumpTo433Action(
                                netWorkStatus,
                                getT6ListAction,
                                navController,
                                list,
                                currentChoose.value,
                                deviceEach
                            )
                        } else {
                            if (deviceEach.deviceIterationNumber=="1"){
                                DeviceManageJumpManager.gotoBindDevice(
                                    navController,
                                    deviceEach.devType,
                                    deviceEach.deviceIterationNumber,
                                    list.value[currentChoose.value].titleType
                                )
                            }else{
                                DeviceManageJumpManager.gotoBindWatch(
                                    navController,
                                    true,
                                    deviceEach.devType
                                )
                            }

                        }
                    }
                    // No iteration number is passed, so gotoBindDevice uses its default for that
                    // parameter. That is also why the position (titleType) has to be named.
                    LbDeviceType.DEVICE_TYPE_NB_AT -> {
                    DeviceManageJumpManager.gotoBindDevice(
                        navController,
                        deviceEach.devType,
                        devicePosition = list.value[currentChoose.value].titleType
                    )
                    }
                    // Same arguments as the fallback branch at the end of this when, listed here
                    // as its own case.
                    LbDeviceType.DEVICE_TYPE_NB_I -> {
                    DeviceManageJumpManager.gotoBindDevice(
                        navController,
                        deviceEach.devType,
                        deviceEach.deviceIterationNumber,
                        list.value[currentChoose.value].titleType
                    )
                    }
                    // Same 433-or-watch split as NB_AY and NB_AR.
                    LbDeviceType.DEVICE_TYPE_NB_AZ -> {
                        if (deviceEach.is433Device) {
                            scope.jumpTo433Action(
                                netWorkStatus,
                                getT6ListAction,
                                navController,
                                list,
                                currentChoose.value,
                                deviceEach
                            )
                        } else {
                            DeviceManageJumpManager.gotoBindWatch(
                                navController,
                                true,
                                deviceEach.devType
                            )
                        }
                    }
                    // For non-433 devices only iteration "7" differs; every other number ends up
                    // in gotoBindDevice.
                    LbDeviceType.DEVICE_TYPE_NB_AN -> {
                        if (deviceEach.is433Device) {
                            scope.jumpTo433Action(
                                netWorkStatus,
                                getT6ListAction,
                                navController,
                                list,
                                currentChoose.value,
                                deviceEach
                            )
                        } else {
                            when (deviceEach.deviceIterationNumber) {
                                "7" -> {
                                    // The argument order differs from gotoBindDevice: the position
                                    // comes before the type here, and a fixed string is passed in
                                    // place of the device's own number.
                                    DeviceManageJumpManager.gotoBindBlueAndScanDevice(
                                        navController,
                                        list.value[currentChoose.value].titleType,
                                        deviceEach.devType,
                                    "7,71")
                                }
                                else -> {
                                    // A fixed string replaces the device's iteration number. For
                                    // example, iterations "1" and "3" both send "2,1", so they
                                    // open the same route.
                                    DeviceManageJumpManager.gotoBindDevice(
                                        navController,
                                        deviceEach.devType,
                                        "2,1",
                                        list.value[currentChoose.value].titleType
                                    )
                                }
                            }
                        }
                    }
                    LbDeviceType.DEVICE_TYPE_NB_WT -> {
                    // Exactly "100" and "102" go to the watch route with their own number. Any
                    // other value, such as "101", goes to gotoBindDevice with a fixed string.
                    if (deviceEach.deviceIterationNumber == "100" ||
                        deviceEach.deviceIterationNumber == "102"
                    ){
                        DeviceManageJumpManager.gotoBindWatch(
                        navController,
                        true,
                        deviceEach.devType,
                        deviceEach.deviceIterationNumber)
                    }else{
                        DeviceManageJumpManager.gotoBindDevice(
                            navController,
                            deviceEach.devType,
                            "2,3",
                            list.value[currentChoose.value].titleType
                        )
                    }

                    }
                    LbDeviceType.DEVICE_TYPE_NB_T -> {
                        // Iterations "6" and "7" both send the same fixed string, "2" sends its
                        // own fixed string, and "8" uses the watch route. Any other number is
                        // passed through unchanged.
                        when (deviceEach.deviceIterationNumber) {
                            "2" -> {
                                DeviceManageJumpManager.gotoBindDevice(
                                    navController,
                                    deviceEach.devType,
                                    "0,2",
                                    list.value[currentChoose.value].titleType
                                )
                            }
                            "6" -> {
                                DeviceManageJumpManager.gotoBindDevice(
                                    navController,
                                    deviceEach.devType,
                                    "6,7",
                                    list.value[currentChoose.value].titleType
                                )
                            }
                            "7" -> {
                                DeviceManageJumpManager.gotoBindDevice(
                                    navController,
                                    deviceEach.devType,
                                    "6,7",
                                    list.value[currentChoose.value].titleType
                                )
                            }

                            "8" -> {
                                // This is the only NB_T case that uses the watch route, and it
                                // keeps the device's own iteration number.
                                DeviceManageJumpManager.gotoBindWatch(
                                    navController,
                                    true,
                                    deviceEach.devType,
                                    deviceEach.deviceIterationNumber
                                )
                            }
                            else -> {
                                // For example, iteration "3" reaches this branch and is passed as
                                // "3", unlike the mapped cases above.
                                DeviceManageJumpManager.gotoBindDevice(
                                    navController,
                                    deviceEach.devType,
                                    deviceEach.deviceIterationNumber,
                                    list.value[currentChoose.value].titleType
                                )
                            }
                        }
                    }
                    LbDeviceType.DEVICE_TYPE_HOLDER -> {
                        // Only iteration "3" has an action; other holder devices do nothing when
                        // tapped.
                        if (deviceEach.deviceIterationNumber == "3"){
                            // Unlike the 433 branches above, this helper is called directly rather
                            // than on scope. It receives the whole selected group bean instead of
                            // the list state and index.
                            jumpToMulti433Bind(
                                navController,
                                list.value[currentChoose.value],
                                deviceEach)
                        }
                    }
                    //未匹配上的类型
                    else -> {
                        // Any type without its own branch passes its own iteration number and the
                        // group position read at tap time.
                        DeviceManageJumpManager.gotoBindDevice(
                            navController,
                            deviceEach.devType,
                            deviceEach.deviceIterationNumber,
                            list.value[currentChoose.value].titleType
                        )
                    }
                }
            }
        }
    }



}
