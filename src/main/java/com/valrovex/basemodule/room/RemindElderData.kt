package com.valrovex.basemodule.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrovex.basemodule.bean.RemindElder

/**
 * One stored remind of an elder, keyed by its remindId.
 */
@Entity
data class RemindElderData(
    @PrimaryKey
    val remindId: String,
    val careObjectId: String?
) {
    fun toRemindElder(): RemindElder = RemindElder(remindId, careObjectId)
}
