/*
 * Holds one message record and turns its JSON content into a typed message object for display.
 * getRealMsg picks a class from the numeric msgType through getBeanByType, parses msgContent with
 * the shared Gson instance, and caches the outcome in realMessage, with MSG_EMPTY marking a failed
 * parse. getShowContent builds on getRealMsg and caches the short list text in localContent, so
 * repeat calls reuse it. The category helpers map msgCategory codes "1" to "6" to labels and
 * icons, and getDefaultMsgList seeds one empty row per category.
 */
package com.valrovex.messagemodule.bean

import com.google.gson.Gson
import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.basemodule.message.msg.MsgBloodPressureWasNotMeasured
import com.valrovex.basemodule.message.msg.MsgBodyTemperatureAbnormal
import com.valrovex.basemodule.message.msg.MsgBreatheAbnormalRemind
import com.valrovex.basemodule.message.msg.MsgCenterBill
import com.valrovex.basemodule.message.msg.MsgCenterServiceDue
import com.valrovex.basemodule.message.msg.MsgDeviceBinding
import com.valrovex.basemodule.message.msg.MsgDeviceChange
import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.message.msg.MsgDeviceSoftUpgrade
import com.valrovex.basemodule.message.msg.MsgDeviceSoftUpgradeSuccess
import com.valrovex.basemodule.message.msg.MsgDeviceStatus
import com.valrovex.basemodule.message.msg.MsgDeviceUnbind
import com.valrovex.basemodule.message.msg.MsgDormancyMode
import com.valrovex.basemodule.message.msg.MsgElderGuardian
import com.valrovex.basemodule.message.msg.MsgFrequent
import com.valrovex.basemodule.message.msg.MsgGoOrOutHome
import com.valrovex.basemodule.message.msg.MsgGoOrOutOrg
import com.valrovex.basemodule.message.msg.MsgHeartAbnormal
import com.valrovex.basemodule.message.msg.MsgLongTimeNoToilet
import com.valrovex.basemodule.message.msg.MsgLongTimeStay
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.message.msg.MsgNurseCareOver
import com.valrovex.basemodule.message.msg.MsgOpenCloseDoorRemind
import com.valrovex.basemodule.message.msg.MsgOxygenAbnormal
import com.valrovex.basemodule.message.msg.MsgPayment
import com.valrovex.basemodule.message.msg.MsgPowerSaving
import com.valrovex.basemodule.message.msg.MsgPressureAbnormal
import com.valrovex.basemodule.message.msg.MsgReportBloodOxygen
import com.valrovex.basemodule.message.msg.MsgReportBloodPressure
import com.valrovex.basemodule.message.msg.MsgReportBloodSugar
import com.valrovex.basemodule.message.msg.MsgReportHealthy
import com.valrovex.basemodule.message.msg.MsgReportTemperature
import com.valrovex.basemodule.message.msg.MsgSipCall
import com.valrovex.basemodule.message.msg.MsgSleepMode
import com.valrovex.basemodule.message.msg.MsgTempClockPassword
import com.valrovex.basemodule.message.msg.MsgWatchNotWorn
import com.valrovex.basemodule.message.msg.MsgWatchPowerFulled
import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.message.msg.MsgWorkOrder
import com.valrovex.messagemodule.R

/**
 * 消息实体
 */
class MainMsgInfo(
    var recordId: String? = null, // 编号
    var recordTime: Long? = null, // 记录时间
    var msgContent: String? = null, // 消息详细内容
    var msgCategory: String? = null,// 消息大类
    var msgTitle: String? = null, // 消息标题
    var msgType: Int? = null, // 消息类型
    var unreadCount: Int? = null, // 未读条数
) {
    /**
     * The field is transient, so Gson neither writes nor reads it; null means not yet computed,
     * while an empty string is a cached result for blank content or content with no readable
     * message.
     */
    @Transient
    var localContent: String? = null // 简单内容缓存--内部使用

    /**
     * 费用消息 =1
     * 设备消息 =2
     * 工单消息 =3
     * 健康报告 =4
     * 异常提醒 =5
     * 系统消息 =6
     */
    companion object{
        /**
         * Category codes are compared against msgCategory as strings. They are a separate
         * numbering from the msgType codes handled by getBeanByType, where "6" means a
         * device-status message.
         */
        val TYPE_MSG_EXPENSE = "1"
        val TYPE_MSG_DEVICE = "2"
        val TYPE_MSG_WORK_ORDER = "3"
        val TYPE_MSG_HEALTHY_REPORT = "4"
        val TYPE_MSG_EXCEPTION = "5"
        val TYPE_MSG_SYSTEM = "6"

        /**
         * Maps a category code to its Chinese label; null or any code outside "1" to "6" gets the
         * generic "消息", unlike getMainTitleShow, which returns an empty string there.
         */
        fun getDes(type:String?) : String{
            return when (type) {
                TYPE_MSG_EXPENSE -> "费用消息"
                TYPE_MSG_DEVICE -> "设备消息"
                TYPE_MSG_WORK_ORDER -> "工单消息"
                TYPE_MSG_HEALTHY_REPORT -> "健康报告"
                TYPE_MSG_EXCEPTION -> "异常提醒"
                TYPE_MSG_SYSTEM -> "系统消息"
                else -> "消息"
            }
        }

        /**
         * Builds six placeholder rows in category order 1 through 6 with every other field null,
         * and returns a new mutable list on each call. Such rows render through getMainIconShow
         * and getMainTitleShow, while getShowContent gives "" because msgContent is null.
         */
        fun getDefaultMsgList() : MutableList<MainMsgInfo>{
            val list = mutableListOf<MainMsgInfo>()
            list.add(MainMsgInfo().apply { msgCategory = TYPE_MSG_EXPENSE })
            list.add(MainMsgInfo().apply { msgCategory = TYPE_MSG_DEVICE })
            list.add(MainMsgInfo().apply { msgCategory = TYPE_MSG_WORK_ORDER })
            list.add(MainMsgInfo().apply { msgCategory = TYPE_MSG_HEALTHY_REPORT })
            list.add(MainMsgInfo().apply { msgCategory = TYPE_MSG_EXCEPTION })
            list.add(MainMsgInfo().apply { msgCategory = TYPE_MSG_SYSTEM })
            return list
        }

        /**
         * One Gson instance is shared by every parse in getBeanByType.
         */
        val gson = Gson()
        /**
         * Sentinel object compared by identity in getRealMsg: it marks content that failed to
         * parse, so the failure is cached and not retried, and callers see null instead.
         */
        val MSG_EMPTY = Object()
        /**
         * Chooses a message class from the msgType code, deserializes msgContent into it, then
         * writes the code back onto the result. Several codes map to one class (for example "6",
         * "7", "26", "27" and "53" all become MsgDeviceStatus), so the stored code records which
         * case produced the object. Codes with no branch, including null, return
         * XkBaseMessage.MSG_UNKNOWN without parsing. Parse errors propagate to the caller, and
         * getRealMsg catches them.
         */
        fun getBeanByType(msgType:String?,msgContent:String?): Any? = when(msgType){
            "6" -> {
                // The apply block runs on the parsed object, so if parsing yields null the
                // assignment throws, and getRealMsg turns that into MSG_EMPTY.
                gson.fromJson(msgContent, MsgDeviceStatus::class.java).apply { this.msgType = msgType }
            }
            "7" -> {
                gson.fromJson(msgContent, MsgDeviceStatus::class.java).apply { this.msgType = msgType }
            }
            "9" -> {
                gson.fromJson(msgContent, MsgWatchNotWorn::class.java).apply { this.msgType = msgType }
            }
            "10" -> {
                gson.fromJson(msgContent, MsgHeartAbnormal::class.java).apply { this.msgType = msgType }
            }
            "11" -> {
                gson.fromJson(msgContent, MsgReportHealthy::class.java).apply { this.msgType = msgType }
            }
            "12" -> {
                gson.fromJson(msgContent, MsgBodyTemperatureAbnormal::class.java).apply { this.msgType = msgType }
            }
            "13" -> {
                gson.fromJson(msgContent, MsgLongTimeStay::class.java).apply { this.msgType = msgType }
            }
            "14" -> {
                gson.fromJson(msgContent, MsgNotMovementInHouse::class.java).apply { this.msgType = msgType }
            }
            "15" -> {
                gson.fromJson(msgContent, MsgCenterBill::class.java).apply { this.msgType = msgType }
            }
            "18" -> {
                gson.fromJson(msgContent, MsgLongTimeNoToilet::class.java).apply { this.msgType = msgType }
            }
            "19" -> {
                gson.fromJson(msgContent, MsgBreatheAbnormalRemind::class.java).apply { this.msgType = msgType }
            }
            "20" -> {
                gson.fromJson(msgContent, MsgWhiteEffect::class.java).apply { this.msgType = msgType }
            }
            "23" -> {
                gson.fromJson(msgContent, MsgFrequent::class.java).apply { this.msgType = msgType }
            }
            "26" -> {
                gson.fromJson(msgContent, MsgDeviceStatus::class.java).apply { this.msgType = msgType }
            }
            "27" -> {
                gson.fromJson(msgContent, MsgDeviceStatus::class.java).apply { this.msgType = msgType }
            }
            "28" -> {
                gson.fromJson(msgContent, MsgOpenCloseDoorRemind::class.java).apply { this.msgType = msgType }
            }
            "30" -> {
                // Codes "30" and "31" share MsgGoOrOutHome; the msgType written here is what
                // separates them.
                gson.fromJson(msgContent, MsgGoOrOutHome::class.java).apply { this.msgType = msgType }
            }
            "31" -> {
                gson.fromJson(msgContent, MsgGoOrOutHome::class.java).apply { this.msgType = msgType }
            }
            "34" -> {
                gson.fromJson(msgContent, MsgDeviceSoftUpgrade::class.java).apply { this.msgType = msgType }
            }
            "36" -> {
                gson.fromJson(msgContent, MsgGoOrOutOrg::class.java).apply { this.msgType = msgType }
            }
            "37" -> {
                gson.fromJson(msgContent, MsgGoOrOutOrg::class.java).apply { this.msgType = msgType }
            }
            "38" -> {
                gson.fromJson(msgContent, MsgWatchPowerFulled::class.java).apply { this.msgType = msgType }
            }
            "40" -> {
                gson.fromJson(msgContent, MsgDeviceSoftUpgradeSuccess::class.java).apply { this.msgType = msgType }
            }
            "41" -> {
                gson.fromJson(msgContent, MsgElderGuardian::class.java).apply { this.msgType = msgType }
            }
            "43" -> {
                gson.fromJson(msgContent, MsgElderGuardian::class.java).apply { this.msgType = msgType }
            }
            "44" -> {
                gson.fromJson(msgContent, MsgDeviceChange::class.java).apply { this.msgType = msgType }
            }
            "50" -> {
                gson.fromJson(msgContent, MsgDeviceUnbind::class.java).apply { this.msgType = msgType }
            }
            "53" -> {
                gson.fromJson(msgContent, MsgDeviceStatus::class.java).apply { this.msgType = msgType }
            }
            "54" -> {
                gson.fromJson(msgContent, MsgDeviceBinding::class.java).apply { this.msgType = msgType }
            }
            "58" -> {
                gson.fromJson(msgContent, MsgCenterServiceDue::class.java).apply { this.msgType = msgType }
            }
            "59" -> {
                gson.fromJson(msgContent, MsgCenterServiceDue::class.java).apply { this.msgType = msgType }
            }
            "61" -> {
                gson.fromJson(msgContent, MsgPayment::class.java).apply { this.msgType = msgType }
            }
            "65" -> {
                gson.fromJson(msgContent, MsgReportBloodPressure::class.java).apply { this.msgType = msgType }
            }
            "66" -> {
                gson.fromJson(msgContent, MsgBloodPressureWasNotMeasured::class.java).apply { this.msgType = msgType }
            }
            "68" -> {
                gson.fromJson(msgContent, MsgOpenCloseDoorRemind::class.java).apply { this.msgType = msgType }
            }
            "69" -> {
                gson.fromJson(msgContent, MsgDeviceFailure::class.java).apply { this.msgType = msgType }
            }
            "90" -> {
                gson.fromJson(msgContent, MsgWorkOrder::class.java).apply { this.msgType = msgType }
            }
            "92" -> {
                gson.fromJson(msgContent, MsgNurseCareOver::class.java).apply { this.msgType = msgType }
            }
            "93" -> {
                gson.fromJson(msgContent, MsgReportBloodSugar::class.java).apply { this.msgType = msgType }
            }
            "98" -> {
                gson.fromJson(msgContent, MsgDormancyMode::class.java).apply { this.msgType = msgType }
            }
            "99" -> {
                gson.fromJson(msgContent, MsgSleepMode::class.java).apply { this.msgType = msgType }
            }
            "100" -> {
                gson.fromJson(msgContent, MsgPowerSaving::class.java).apply { this.msgType = msgType }
            }
            "101" -> {
                gson.fromJson(msgContent, MsgReportBloodOxygen::class.java).apply { this.msgType = msgType }
            }
            "102" -> {
                gson.fromJson(msgContent, MsgReportTemperature::class.java).apply { this.msgType = msgType }
            }
            "103" -> {
                gson.fromJson(msgContent, MsgPressureAbnormal::class.java).apply { this.msgType = msgType }
            }
            "104" -> {
                gson.fromJson(msgContent, MsgOxygenAbnormal::class.java).apply { this.msgType = msgType }
            }
            "106" -> {
                gson.fromJson(msgContent, MsgSipCall::class.java).apply { this.msgType = msgType }
            }
            "110" -> {
                gson.fromJson(msgContent, MsgTempClockPassword::class.java).apply { this.msgType = msgType }
            }
            else -> XkBaseMessage.MSG_UNKNOWN
        }
    }

    /**
     * Transient cache for getRealMsg: null means not parsed yet, MSG_EMPTY means parsing threw,
     * and anything else is the parsed object.
     */
    @Transient
    private var realMessage: Any? = null

    /**
     * 真正的详细的消息类
     * 根据msgType具体的类型去解析出来
     */
    fun getRealMsg() : Any?{
        // A cached failure returns null at once without parsing again.
        if(realMessage == MSG_EMPTY){
            return null
        }
        if(realMessage != null && realMessage != MSG_EMPTY){
            return realMessage
        }
        // msgType is an Int, so its decimal string selects the branch. For example, 26 becomes
        // "26" and parses as MsgDeviceStatus, while a null msgType becomes null and falls to
        // MSG_UNKNOWN.
        realMessage = try {
            getBeanByType(msgType?.toString(),msgContent)
        }catch (e:Exception){
            // Any exception, such as malformed JSON, is stored as MSG_EMPTY so later calls skip
            // the parse.
            MSG_EMPTY
        }
        if(realMessage == MSG_EMPTY){
            return null
        }
        // A null result from getBeanByType is not stored as MSG_EMPTY, so realMessage stays null
        // and the next call parses again. MSG_UNKNOWN, in contrast, is cached and returned like a
        // parsed message.
        return realMessage
    }

    /**
     * 用于列表展示的简单地描述
     * 详见：XkBaseMessage 的 showEasyContent
     */
    fun getShowContent() : String{
        // Any cached value, including an empty string, is returned at once, so the work below runs
        // only until a value has been stored.
        localContent?.let { return if(it == null){""}else{it} }
        // Blank or null content is cached as an empty string without calling getRealMsg, so
        // nothing is parsed for it.
        if(msgContent.isNullOrBlank()){
            localContent = ""
            return localContent.orEmpty()
        }
        // Only results that are XkBaseMessage instances supply text through showEasyContent. Null
        // from a failed parse, or any other type, yields an empty string, which is cached too.
        localContent = when(val realMsg = getRealMsg()){
            is XkBaseMessage -> realMsg.showEasyContent()
            else -> ""
        }
        return localContent ?: ""
    }

    /**
     * Returns the icon resource for the category row; unknown or null categories get the
     * transparent image from the base module's R class rather than this module's.
     */
    fun getMainIconShow(): Int {
        return when(msgCategory){
            TYPE_MSG_EXPENSE -> {
                R.mipmap.icon_msg_expense
            }
            TYPE_MSG_DEVICE -> {
                R.mipmap.icon_msg_device
            }
            TYPE_MSG_WORK_ORDER -> {
                R.mipmap.icon_msg_workorder
            }
            TYPE_MSG_HEALTHY_REPORT -> {
                R.mipmap.icon_msg_health_report
            }
            TYPE_MSG_EXCEPTION -> {
                R.mipmap.icon_msg_exception
            }
            TYPE_MSG_SYSTEM -> {
                R.mipmap.icon_msg_system
            }
            else -> {
                com.valrovex.basemodule.R.mipmap.img_transparent
            }
        }

    }

    /**
     * Returns the row title for msgCategory. It holds the same six labels as getDes and must be
     * kept in step with it, but an unmatched category returns an empty string here instead of
     * "消息".
     */
    fun getMainTitleShow(): String {
        return when(msgCategory){
            TYPE_MSG_EXPENSE -> {
                "费用消息"
            }
            TYPE_MSG_DEVICE -> {
                "设备消息"
            }
            TYPE_MSG_WORK_ORDER -> {
                "工单消息"
            }
            TYPE_MSG_HEALTHY_REPORT -> {
                "健康报告"
            }
            TYPE_MSG_EXCEPTION -> {
                "异常提醒"
            }
            TYPE_MSG_SYSTEM -> {
                "系统消息"
            }
            else -> ""
        }

    }
}
