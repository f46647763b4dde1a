/*
 * Page of ListBean device entries with paging counters; each counter is a non-null Int starting at
 * 0, and list stays null until set.
 */
package com.valrovex.deviceModule.bean

class T6ListBean {

    var cp: Int = 0
    var firstData: Int = 0
    var lastData: Int = 0
    var ps: Int = 0
    var totalCount: Int = 0
    var totalPage: Int = 0
    var list: List<ListBean>? = null

    class ListBean {

        var contactDeviceNumber: Int = 0
        var imei: String? = null
        var mac: String? = null
        var gatewayId: String? = null
    }
}
