package com.valrovex.deviceModule.bean

/**
 * Defaults describe a no-card device with an empty account number.
 */
class Wr5dNeedSetPhoneCheckBean{
    /**
     * 是否无卡版
     * true 无卡版，false 有卡版
     */
    var isNoCardDevice: Boolean = true

    var accNum = ""
}
