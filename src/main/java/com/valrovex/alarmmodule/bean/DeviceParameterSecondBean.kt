/*
 * Groups two nullable lists of showParam/showType entries; only CareConfigBean is a data class, so
 * only its entries compare by value.
 */
package com.valrovex.alarmmodule.bean

class DeviceParameterSecondBean {

    var defaultCareConfig: List<DefaultCareConfigBean>? = null

    var careConfig: List<CareConfigBean>? = null

    class DefaultCareConfigBean {
        var showParam: String? = null
        var showType = 0
    }

    data class CareConfigBean(
        var showParam: String? = null,
        var showType: Int = 0,
    )
}
