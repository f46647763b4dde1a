package com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs

// BLE 连接状态
enum class BLEConnectStatus {
    /**
     * Only these three states exist, so a dropped link has no separate value.
     */
    CONNECTING,  // 连接中
    CONNECTED,   // 连接成功
    FAILED       // 连接失败
}
