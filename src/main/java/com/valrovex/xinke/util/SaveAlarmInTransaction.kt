/*
 * Replaces earlier alarms of the same type for the same care object and device with the new one,
 * tagging it with the push's record id before inserting.
 */
package com.valrovex.xinke.util

import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.room.XkDataBase

suspend fun saveAlarmInTransaction(database:XkDataBase, jpushBean:JpushBean, alarmBean: JpushAlarmBean){
    database.alarmDao.deleteElderAlarm(jpushBean.careObjectId,alarmBean.iotDeviceId,alarmBean.alarmType)
    alarmBean.recordId = jpushBean.getRecordId()
    database.alarmDao.insertAlarm(alarmBean)
}
