package com.valrovex.basemodule.bean

/**
 * An elder with a remind still waiting on an alarm, as kept in RefreshSharePreferenceUtil's
 * wait-alarm list.
 */
data class RemindElder(
    val remindId: String,
    val careObjectId: String?
)
