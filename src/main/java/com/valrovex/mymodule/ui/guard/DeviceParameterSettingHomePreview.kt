/*
 * Previews of the device-parameter home screen, moved out of DeviceParameterSettingHomeFragment.kt.
 * They stay off the build (build/left-out.txt): they name LbDeviceType constants,
 * NetWorkStatusEnum.VIEW_208 and an ElderBean field (careObjectName) that nothing else names, and use
 * VIEW_203 without its constructor.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.library_device.config.LbDeviceType

@Preview(showBackground = false)
@Composable
fun DeviceParamSettingFragmentPre() {
    XkAppTheme {
        val navController = rememberNavController()

        val elderBeanList = mutableListOf<ElderBean>()
        elderBeanList.add(ElderBean(careObjectId = "3", careObjectName = "张三", "hasDevice"))
        elderBeanList.add(ElderBean(careObjectId = "6", careObjectName = "张四", "hasDevice"))


        val testDeviceList = mutableListOf<DeviceHaveBindBean.DataBean>()

        val dataBean = DeviceHaveBindBean.DataBean(deviceCategory = LbDeviceType.DEVICE_TYPE_AIC_LEARN)
        val dataBean1 = DeviceHaveBindBean.DataBean(deviceCategory = LbDeviceType.DEVICE_TYPE_TOILET)
        val dataBean6 = DeviceHaveBindBean.DataBean(deviceCategory = LbDeviceType.DEVICE_TYPE_HD_HAS_CAMERA)
        val dataBean7 = DeviceHaveBindBean.DataBean(deviceCategory = LbDeviceType.DEVICE_TYPE_RF_AC)
        val dataBean9 = DeviceHaveBindBean.DataBean(deviceCategory = LbDeviceType.DEVICE_TYPE_NB_PM)
        val dataBean10 = DeviceHaveBindBean.DataBean(deviceCategory = LbDeviceType.DEVICE_TYPE_NB_SMOKE_ALARM)
        testDeviceList.add(dataBean)
        testDeviceList.add(dataBean1)
        testDeviceList.add(dataBean6)
        testDeviceList.add(dataBean7)
        testDeviceList.add(dataBean9)
        testDeviceList.add(dataBean10)

        // The preview passes the same six-device list as both deviceList and t8deviceList.
        DeviceParameterSettingHomeContent(
            NetWorkStatusEnum.VIEW_203, navController, elderBeanList,
            mutableStateOf(0), mutableStateOf("test"), testDeviceList,
            testDeviceList,
        ) {}
    }
}

@Preview(showBackground = false)
@Composable
fun DeviceParamSettingFragmentPre2() {
    XkAppTheme {
        val navController = rememberNavController()

        val elderBeanList = mutableListOf<ElderBean>()
        elderBeanList.add(ElderBean(careObjectId = "3", careObjectName = "张三", "hasDevice"))
        elderBeanList.add(ElderBean(careObjectId = "6", careObjectName = "张四", "hasDevice"))


        val testDeviceList = mutableListOf<DeviceHaveBindBean.DataBean>()


        // Uses VIEW_208 with an empty device list to preview the non-content state.
        DeviceParameterSettingHomeContent(
            NetWorkStatusEnum.VIEW_208, navController, elderBeanList,
            mutableStateOf(0), mutableStateOf("test"), testDeviceList,
            testDeviceList
        ) {}
    }
}
