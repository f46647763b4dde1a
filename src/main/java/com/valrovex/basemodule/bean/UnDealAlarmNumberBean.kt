/*
 * Total unread count alongside per-careObjectId counts; nothing here keeps them consistent.
 */
package com.valrovex.basemodule.bean

class UnDealAlarmNumberBean {
    var unreadCount = 0
    var unreadCountList: List<UnreadCountListBean>? = null

    class UnreadCountListBean {
        var careObjectId: String? = ""
        var unreadNum: Int? = 0
    }
}
