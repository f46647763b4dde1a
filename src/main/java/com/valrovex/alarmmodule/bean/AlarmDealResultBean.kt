/*
 * Holds the alarm disposal records that AlarmApi.getAlarmDetailResult returns inside
 * ResponseBaseBean, and every field is a mutable var with a default.
 */
package com.valrovex.alarmmodule.bean

class AlarmDealResultBean {

    class DataBean {
        /**
         * 消息处置记录id
         */
        var id: String? = null

        /**
         * 消息id
         */
        var alarmId: String? = null

        /**
         * 处置状态
         */
        var status: Int = 0

        /**
         * 消息处置主体id
         */
        var disposeAccountId: String? = null

        /**
         * 消息处置主体名字
         */
        var disposeAccountName: String? = null

        /**
         * 消息处置主体类型
         */
        var disposeAccountType: Int = 0

        /**
         * 处置内容类型
         */
        var disposeContentType: Int = 0

        /**
         * 处置内容
         */
        var disposeContent: String? = null

        /**
         * 处置时间：毫秒时间戳
         */
        var disposeTime: Long? = 0

        /**
         * 处置类型
         */
        var disposeType: Int = 0

        /**
         * isClick and isRead are Int rather than Boolean, so readers compare numbers, and both
         * start at 0.
         */
        var isClick: Int = 0

        var isRead: Int = 0

        var headImage: String? = null

        /**
         * 音频时长
         */
        var disposeContentDuration: Int = 0

        /**
         * 联系人姓名
         */
        var callContactName: Any? = null

        /**
         * careObjectId, careObjectName and orgId are typed Any?, so a reader must check the
         * runtime type before using one.
         */
        var careObjectId: Any? = null

        var careObjectName: Any? = null
        var orgId: Any? = null

        /**
         * 联系人类型
         */
        var callContactType: Any? = null
        /**
         * Width and height start at 0 when not set.
         */
        var photoWidth: Int = 0
        var photoHeight: Int = 0
        var readAccount: String? = null

    }

    /**
     * Stays null until assigned, which is a separate state from an empty list.
     */
    var data: List<DataBean>? = null

}
