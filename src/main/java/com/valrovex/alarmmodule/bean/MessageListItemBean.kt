/*
 * Holds one message-list entry: sender name, text, avatar, time, content type, duration and
 * whether it is the user's own. Status, id and read flag are set after construction, and isRead
 * starts true.
 */
package com.valrovex.alarmmodule.bean

import com.valrovex.alarmmodule.ui.view.EnumMessType
import com.valrovex.basemodule.util.toNameShort

class MessageListItemBean(var name:String = "", var mes:String = "", var headImage:String?="",
                               var disposeAccountType:Int = 0, var time:Long?=0, var mesType:EnumMessType=EnumMessType.TEXT,
                               var disposeContentDuration:Int? = 0, var isSelf:Boolean = false){
    var status:Int = 0
    var id:String = ""
    var isRead = true
    /**
     * Names containing "ai" in any letter case, e.g. "AI helper", stay whole; only other names go
     * through toNameShort.
     */
    fun getShortName():String{
        return if(name.contains("ai",true)){
            name
        }else{
            name.toNameShort()
        }
    }
    companion object{
        private const val ALARM_DISPOSER_TYPE_APP = 1// 处理方式为：APP处理
        private const val ALARM_DISPOSER_TYPE_MAINFRAME = 2// 处理方式为：主机处理
        private const val ALARM_DISPOSER_TYPE_CRS = 3// crs 直接处理
        private const val ALARM_DISPOSER_TYPE_CRS_CENTER = 4// crs 中心处理
        private const val ALARM_DISPOSER_TYPE_RECEIVER = 5 // 记录告警接收成功（首发）
    }
}
