/*
 * Handles a location update for an alarm. The payload is posted as a sticky EventBus event so
 * subscribers registering later still get it, and the care object's position and the alarm refresh
 * flag are updated. Then the stored alarm with the matching alarmId, if one exists, is rewritten
 * with the new coordinates and position fields.
 */
package com.valrovex.xinke.util

import com.valrovex.basemodule.bean.AlarmUpdateLocation
import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus

suspend fun dispatchMessNotification7(moshi: Moshi, jpushBean: JpushBean, refreshSharePreferenceUtil: RefreshSharePreferenceUtil, database: XkDataBase) {
    val updateLocation = moshi.adapter(AlarmUpdateLocation::class.java).fromJson(jpushBean.getData() ?: "") ?: return
    EventBus.getDefault().postSticky(updateLocation)
    refreshSharePreferenceUtil.refreshElderPosition(updateLocation.careObjectId ?: "")
    refreshSharePreferenceUtil.alarmNeedRefresh(true)
    val alarmDao = database.alarmDao
    // When no stored alarm matches, the function stops here, though the event and flags above have
    // already been sent.
    val alarm = alarmDao.findOneByAlarmId(updateLocation.alarmId ?: "") ?: return
    val jpushAlarmBean = alarm.copy(
        lat = updateLocation.lat,
        lng = updateLocation.lng,
        gpsIsDetail = updateLocation.gpsIsDetail,
        isIntact = updateLocation.isIntact,
        isPositionIntact = updateLocation.isPositionIntact ?: 0,
        positionDesc = updateLocation.positionDesc
    )
    // The id is taken from the stored row so the update applies to that same alarm.
    jpushAlarmBean.id=alarm.id
    LogUtil.d("执行了更新报警${jpushAlarmBean.positionDesc}---${jpushAlarmBean.id}")
    alarmDao.updateElderBean(jpushAlarmBean)
}
