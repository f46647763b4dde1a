/*
 * Card check reply; the default treats the device as cardless.
 */
package com.valrovex.basemodule.bean

/**
 * 查询是否需要设置手机号 是否无卡
 */
class Wr5dNeedSetPhoneCheckBean {
    /**
     * 是否无卡
     */
    var isNoCardDevice: Boolean = true
    var accNum: String? = ""
}
