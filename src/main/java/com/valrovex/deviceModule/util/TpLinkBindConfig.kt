/*
 * Holds the states of the device-binding flow and the wired or wireless binding style. Each
 * BindPageFlag subtype stands for one page or step. PAGE_DEVICE_ADD is the only one that carries
 * progress values. Its wireType field takes one of the BindStyle constants.
 */
package com.valrovex.deviceModule.util

class TpLinkBindConfig {

    /**
     * A sealed hierarchy, so a `when` over the page flag must cover every subtype or have an else
     * branch.
     */
    sealed class BindPageFlag {
        //未设置，显示设置选项
        data object PAGE_SETUP_CHOOSE : BindPageFlag()

        /**
         * wireType:1-无线配置，2-有线配置，默认1
         * network 0-未获取到网络信息（默认此状态），1-无线配网，2-有线配网
         * sendServerIp 0-未获取，1-有线配置|已获取，2-无线配置|获取中,3-无线配置|已获取
         * addToPrivate 0-未添加到私有云，1-无线配置|获取中，2-无线配置|已添加
         * */
        data class PAGE_DEVICE_ADD(
            val network: Int = 0, val sendServerIp: Int = 0, val addToPrivate: Int = 0,
            val wireType: String = BindStyle.BIND_WIRELESS
        ) : BindPageFlag() {
            /**
             * The field is declared in the class body rather than the constructor, so equals,
             * hashCode, copy and toString ignore it.
             */
            val msg: String? = null
        }

        //未获取到网络信息
        data object PAGE_WIRED_NETWORK_FAIL : BindPageFlag()

        //IP网络已断开，获取网络信息失败(含少量错误码，网络无法到达等原因)
        data object PAGE_WIRED_NETWORK_FAIL_REASON : BindPageFlag()

        //IP网络未断开，获取到网络信息
        data object PAGE_WIRED_NETWORK_READY : BindPageFlag()

        //断电一分钟
        data object PAGE_WIRED_POWER_READY : BindPageFlag()


        //观察大门是否长期慢闪
        data object PAGE_WIRELESS_RESET : BindPageFlag()

        //WiFi信息
        data object PAGE_WIRELESS_PHONE_WIFI_SETTING : BindPageFlag()

        //是否记住密码
        data object PAGE_WIRELESS_WIFI_PASSWORD_EDIT : BindPageFlag()

        //准备连接wifi
        data object PAGE_WIRELESS_READY : BindPageFlag()

        //连接中
        data object PAGE_WIRELESS_DEVICE_WIFI_CONNECTING : BindPageFlag()

        //连接失败
        data object PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL : BindPageFlag()

        //连接失败的问题
        data object PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL_REASON : BindPageFlag()

        //设备无法联网
        data object PAGE_WIRELESS_DEVICE_CAN_NOT_NETWORK : BindPageFlag()


    }

    /**
     * These string constants are the values for PAGE_DEVICE_ADD.wireType. BIND_WIRELESS is its
     * default, which matches the "默认1" note.
     */
    class BindStyle {
        companion object {
            const val BIND_WIRELESS = "1"
            const val BIND_WIRED = "2"
        }
    }
}
