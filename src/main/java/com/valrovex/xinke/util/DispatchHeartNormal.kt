/*
 * Parses a heart-normal push payload, copies the push's record id into local_recordId, then posts
 * it on the default EventBus.
 */
package com.valrovex.xinke.util

import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.message.msg.MsgHeartNormal
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus

fun dispatchHeartNormal(moshi:Moshi, jpushBean: JpushBean) {
    moshi.adapter(MsgHeartNormal::class.java).fromJson(jpushBean.getData() ?: "")?.run {
        this.local_recordId = jpushBean.getRecordId()
        EventBus.getDefault().post(this)
    }
}
