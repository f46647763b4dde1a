/*
 * Holds one page of alarm records, with paging counters at the top level and a nullable list of
 * ListBean entries, one per alarm.
 */
package com.valrovex.alarmmodule.bean

class AlarmSimpleListBean {
    var totalCount:Int = 0

    var cp:Int = 0

    var ps:Int = 0

    var totalPage:Int = 0

    var firstData:Int = 0

    var lastData:Int = 0

    var list:List<ListBean>? = null

    class ListBean {
        var alarmId:String? = null

        var alarmType:Int? = null

        var status:Int = 0

        var alarmTime: Long = 0

        var alarmTypeDesc: String? = null

        var disposeAccountName: String? = null

        var deviceTypeDesc: String? = null

        var isIntact:Int = 0

        var unreadCount:Int = 0

        /**
         * Unlike the other Int flags, this one is nullable, though it still starts at 0.
         */
        var isPositionIntact: Int? = 0

        var positionIsShow:Int = 0

        var gpsIsDetail:Int = 0

        var positionDesc:String? = null
    }
}
