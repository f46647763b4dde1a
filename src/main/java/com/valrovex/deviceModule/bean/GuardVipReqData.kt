package com.valrovex.deviceModule.bean

import com.valrovex.basemodule.util.toNameShort

class GuardVipReqData {

    /**
     * "careObjectName" // 关爱对象的名称
    "expireTime" // 服务到期时间

    "isQualification" // 是否有服务 0:无，1有
    "price" // 实际价格


     */
    var careObjectName: String = ""
        get() {
            // Every read returns the toNameShort() form of the stored name.
            return field.toNameShort()
        }
    var expireTime: String? = null
    var isQualification: Int = 0
    var price: Int? = 0
}
