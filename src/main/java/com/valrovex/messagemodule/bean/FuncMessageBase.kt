/*
 * Holds one record from the categorized message list, plus Compose UI state for its expandable
 * detail. The detail rows and the unfold flag are lazily created MutableState objects in
 * @Transient fields, so serializers skip them. The message payload is parsed on demand by
 * MainMsgInfo.getBeanByType and cached, with MSG_EMPTY marking a failed or empty parse so that
 * parse is not retried.
 */
package com.valrovex.messagemodule.bean

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valrovex.basemodule.message.msg.MessageDetail
import com.valrovex.basemodule.message.msg.MsgDealDetail

class  FuncMessageBase(

    var recordId: String? = null,
    var recordTime: Long? = null,
    var msgType: String? = null,
    var msgContent: String? = null,
    var interactiveMessageCount: Int? = null,
    var interactiveMessages: List<MsgDealDetail>? = null,
    var unreadCount:Int? = null, //消息是否已读


    private var realMessage:Any?=null,


    var local_showDate:Boolean?=null,
) {

    @Transient
    private var local_detailList: MutableState<List<MessageDetail.MessListBean> >? = null

    fun getLazyDealDetailList(): MutableState<List<MessageDetail.MessListBean> >{
        return local_detailList ?: (mutableStateOf<List<MessageDetail.MessListBean>>(ArrayList()).also {
            local_detailList = it
        })
    }

    fun setLazyDealDetailList(list:List<MessageDetail.MessListBean> ){
        // An existing state object is updated in place so composables already observing it
        // recompose; a new one is created only on first use.
        local_detailList?.run {
            value = list
        }?: run {
            local_detailList = mutableStateOf(list)
        }
    }

    @Transient
    private var local_unfold: MutableState<Boolean>? = null
    fun getUnfoldStatus(): MutableState<Boolean> {
        return local_unfold ?: (mutableStateOf(false).also {
            local_unfold = it
        })
    }

    fun setUnfoldStatus(unfold:Boolean ){
        local_unfold?.run {
            value = unfold
        }?: run {
            local_unfold = mutableStateOf(unfold)
        }
    }


    fun getRealMsg():Any?{
        // MSG_EMPTY means an earlier parse already failed, so this returns null without parsing
        // again.
        if (realMessage==MainMsgInfo.MSG_EMPTY) return null
        if (realMessage!=null && realMessage!= MainMsgInfo.MSG_EMPTY) return realMessage

        try {
            realMessage = MainMsgInfo.getBeanByType(msgType?.toString(), msgContent )

        }catch (e:Exception){
            // Any parse exception is cached as MSG_EMPTY rather than rethrown.
            realMessage= MainMsgInfo.MSG_EMPTY

        }
        return if (realMessage==MainMsgInfo.MSG_EMPTY) null else realMessage
    }

    // 按东八区比较两条记录是否属于不同的日期
    fun setCurShowDateValue(pre:FuncMessageBase){



        // Treats recordTime as seconds and shifts it by 8 hours before dividing by 86400 to get a
        // UTC+8 day index; a missing time counts as 0. For example, 57600 gives
        // (57600+28800)/86400 = 1 and 0 gives 0, so the flag is true.
        local_showDate = (((recordTime?:0)+(3600*8))/(3600*24)-((pre.recordTime?:0)+(3600*8))/(3600*24)) != 0L
    }
}
