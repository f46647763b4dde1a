/*
 * Room type converters that store emergency-contact lists and a guardian subscription as Gson JSON
 * text, with a new Gson built on every call. Room pairs each converter by its parameter and return
 * types.
 */
package com.valrovex.basemodule.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ElderRoomConvert {
    // 将JSON字符串转换为ElderEmergencyBean列表
    @TypeConverter
    fun fromString(value: String): List<ElderEmergencyBean> {
        // The TypeToken subclass keeps the element type that erasure drops, so Gson builds
        // ElderEmergencyBean items.
        val listType = object : TypeToken<List<ElderEmergencyBean>>() {}.type
        return Gson().fromJson(value, listType)
    }

    // 将JSON字符串转换为GuardianSubscriptionBean
    @TypeConverter
    fun fromString1(value: String): GuardianSubscriptionBean {
        return Gson().fromJson(value, GuardianSubscriptionBean::class.java)
    }

    // 将GuardianSubscriptionBean转换为JSON字符串，为空时写入一个空的JSON对象
    @TypeConverter
    fun toString1(value: GuardianSubscriptionBean?): String {
        // A null subscription becomes "{}", which fromString1 reads back as a bean with default
        // field values, not null.
        return if (value == null) "{}" else Gson().toJson(value)
    }

    // 将ElderEmergencyBean列表转换为JSON字符串
    @TypeConverter
    fun toString(value: List<ElderEmergencyBean>): String {
        return Gson().toJson(value)
    }
}
