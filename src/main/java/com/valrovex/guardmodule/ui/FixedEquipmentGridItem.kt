/*
 * Builds one clickable grid cell: a fixed-height card showing FixedEquipmentCardContent for
 * cardList[index], followed by a 10dp spacer on even indices. A click looks up the item's display
 * name through LbDeviceProperty and branches on it. Monitor names, and any name that matches no
 * other branch, look up configured devices in DeviceTableManager and need an online one before
 * dialing. The four named device types only check that a matching category is configured, then
 * write the item into the shared deviceInfo state for the caller to act on. The group entry goes
 * straight to its list, and each failed check ends in a short toast.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.library_device.config.LbDeviceProperty

@Composable
internal fun LazyGridItemScope.FixedEquipmentGridItem(
    cardList: List<DeviceInfo>,
    deviceInfo: MutableState<DeviceInfo?>,
    index: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // index must be within cardList, or this line throws during composition.
        val item = cardList[index]
        Card(
            modifier = Modifier
                .weight(1f)
                .height(100.dp)
                .padding(top = 10.dp)
                .debouncedClickable {
                    val name =
                        LbDeviceProperty.getDeviceName(
                            item.deviceCategory,
                            item.deviceIterationNumber.toString()
                        )
                    // Branches are tried in order, so a name listed in monitorDeviceName is
                    // handled as a monitor even if it also equals one of the literals below.
                    when (
                        name
                    ) {
                        in DeviceProperty.monitorDeviceName -> {
                            var deviceList = DeviceTableManager.getDeviceTableList().filter {
                                it.deviceCategory in DeviceProperty.monitorDeviceCategory
                            }
                            // There are two checks with two different messages. If no
                            // monitor-category device is configured, the toast is 未配置 plus the
                            // name. If some are configured but none has onlineStatus 1, the toast
                            // is the name plus 不在线.
                            if (!deviceList.isNullOrEmpty()) {
                                deviceList = deviceList.filter {
                                    it.onlineStatus == 1
                                }
                                if (!deviceList.isNullOrEmpty()) {
                                    (EMSManager.currentActivity() as FragmentActivity?)?.apply {
                                        ARouter.getInstance()
                                            .build(Constants.RouterPath.MeetingModule.PATH_PHONE_DIAL)
                                            .navigation()
                                    }
                                } else {
                                    ToastUtils.showShort("${name}不在线")
                                }
                            } else {
                                ToastUtils.showShort("未配置${name}")
                            }
                        }
                        "梯口屏" -> {
                            val deviceList = DeviceTableManager.getDeviceTableList().filter {
                                it.deviceCategory in DeviceProperty.landingDeviceCategory
                            }
                            if (!deviceList.isNullOrEmpty()) {
                                // Writing the hoisted MutableState is the only effect of this
                                // branch, and whoever owns deviceInfo reacts to the new value. The
                                // same pattern repeats for the other three named types below.
                                deviceInfo.value = item
                            } else {
                                ToastUtils.showShort("未配置梯口屏")
                            }
                        }
                        "中心机" -> {
                            val deviceList = DeviceTableManager.getDeviceTableList().filter {
                                it.deviceCategory in DeviceProperty.centerDeviceCategory
                            }
                            if (!deviceList.isNullOrEmpty()) {
                                deviceInfo.value = item
                            } else {
                                ToastUtils.showShort("未配置中心机")
                            }
                        }
                        "围墙机" -> {
                            val deviceList = DeviceTableManager.getDeviceTableList().filter {
                                it.deviceCategory in DeviceProperty.wallDeviceCategory
                            }
                            if (!deviceList.isNullOrEmpty()) {
                                deviceInfo.value = item
                            } else {
                                ToastUtils.showShort("未配置围墙机")
                            }
                        }
                        "访客机" -> {
                            val deviceList = DeviceTableManager.getDeviceTableList().filter {
                                it.deviceCategory in DeviceProperty.visitorDeviceCategory
                            }
                            if (!deviceList.isNullOrEmpty()) {
                                deviceInfo.value = item
                            } else {
                                ToastUtils.showShort("未配置访客机")
                            }
                        }
                        "集合" -> {
                            (EMSManager.currentActivity() as FragmentActivity?)?.apply {
                                // The group entry skips every device-table check and navigates
                                // even when nothing is configured.
                                ARouter.getInstance().build(PATH_GROUP_LIST).navigation()
                            }
                        }
                        else -> {
                            var deviceList = DeviceTableManager.getDeviceTableList().filter {
                                // The fallback matches on both category and iteration number. A
                                // device of the same category but a different iteration does not
                                // count as configured.
                                it.deviceCategory == item.deviceCategory && it.deviceIterationNumber == item.deviceIterationNumber
                            }
                            if (!deviceList.isNullOrEmpty()) {
                                deviceList = deviceList.filter {
                                    it.onlineStatus == 1
                                }
                                if (!deviceList.isNullOrEmpty()) {
                                    // When several matching devices are online, only the first in
                                    // table order is dialed through phoneToDevice.
                                    deviceList.firstOrNull()?.apply {
                                        phoneToDevice(this)
                                    }
                                } else {
                                    ToastUtils.showShort("${name}不在线")
                                }
                            } else {
                                ToastUtils.showShort("未配置${name}")
                            }
                        }
                    }
                }
        ) {
            FixedEquipmentCardContent(item)
        }
        // Even indices get a trailing 10dp gap and odd indices get none. Because each card takes
        // weight 1 of what remains, a card at index 0 ends up 10dp narrower than one at index 1.
        if (index % 2 == 0) {
            Spacer(
                modifier = Modifier.width(10.dp)
            )
        }
    }
}
