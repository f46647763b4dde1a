package com.valrovex.xinke.util

import androidx.room.withTransaction
import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.message.msg.MsgElderGuardian
import com.valrovex.basemodule.room.XkDataBase

// Removes the elder and all of its alarms when the message targets the current account
internal suspend fun cleanupElderAlarms(
    accountId: String?,
    alarmObject: MsgElderGuardian,
    database: XkDataBase,
    jpushBean: JpushBean
) {
    // Kotlin == on String? treats two nulls as equal, so a null accountId matches an alarm whose
    // accountId is also null.
    if (accountId == alarmObject.accountId) {
        // The transaction deletes the elder row and its alarms together, or neither if either
        // delete throws.
        database.withTransaction {
            database.elderDao.deleteElderBean(jpushBean.careObjectId)
            val careObjectId = jpushBean.careObjectId
            database.alarmDao.deleteElderAllAlarm(careObjectId)
        }
    }
}
