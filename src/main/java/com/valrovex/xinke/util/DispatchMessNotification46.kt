/*
 * Decodes the push data as a DeviceCodeMatchResult and posts it on EventBus, logging the raw
 * payload first.
 */
package com.valrovex.xinke.util

import android.util.Log
import com.google.gson.Gson
import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.message.msg.DeviceCodeMatchResult
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus

fun dispatchMessNotification46(jpushBean: JpushBean, moshi: Moshi) {

    // Serialized only for the log line below.
    val gson = Gson().toJson(jpushBean.getData())

    Log.e("BindT8", "推送接收：$gson")

    // Null data is read as an empty string, and a null decode result ends the function without
    // posting.
    val result = moshi.adapter(DeviceCodeMatchResult::class.java).fromJson(jpushBean.getData() ?: "")
        ?: return

    EventBus.getDefault().post(result)
}
