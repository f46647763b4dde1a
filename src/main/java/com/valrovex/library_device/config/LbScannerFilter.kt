/*
 * Holds the settings for a device scan filter, whose defaults leave power and RSSI unlimited and
 * filter out IMEI and third-party devices.
 */
package com.valrovex.library_device.config

data class LbScannerFilter(
        var mDeviceType: Int = -1,
        //是否过滤开机包，默认不过滤
        var mFilterBoot: Boolean = false,
        //是否过滤IMEI代设备,默认过滤
        var mFilterImei: Boolean = true,
        //发包速率 默认不限制设备功率
        var mLimitPower: Int = 0,
        //RSSI距离系数(绝对值) 默认不限制距离
        var mLimitRssi: Int = 0,
        //是否过滤三方设备,默认过滤
        var mFilterThird : Boolean = true,
        //迭代号
        var mDeviceIterationNumber: Array<String> = arrayOf(),
        //是否只使能连接设备
        var isOnlyConnect : Boolean = false) {
        /**
         * Recomputed from mDeviceType on every read, so it follows any later change to that field.
         */
        internal val mLbBleType: Int
                get() =
                        LbDeviceProperty.getLbBleType(mDeviceType)
}
